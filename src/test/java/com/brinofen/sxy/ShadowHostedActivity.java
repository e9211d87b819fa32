package com.brinofen.sxy;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host fix: Robolectric's getParent() forgets the parent that the framework hands a screen hosted
 * by an ActivityGroup (the app's tabs); this answers the framework's own field as a phone does.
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
}
