package com.brinofen.sxy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fixes where Robolectric's Activity differs from a phone's: getParent() forgets the parent
 * that the framework hands a screen hosted by an ActivityGroup (the app's tabs), and
 * showDialog(id, args) calls onCreateDialog(id) only, where the framework calls
 * onCreateDialog(id, args), which the app's screens override.
 */
@Implements(Activity.class)
public class ShadowHostedActivity extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : ReflectionHelpers.getField(activity, "mParent");
	}

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog", ClassParameter.from(int.class, id),
				ClassParameter.from(Bundle.class, args));
		if (dialog == null) {
			return false;
		}
		dialog.show();
		return true;
	}
}
