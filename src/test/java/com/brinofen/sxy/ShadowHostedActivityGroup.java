package com.brinofen.sxy;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** The same host fixes for a hosted ActivityGroup (ManageAty), whose shadow would be ShadowActivityGroup. */
@Implements(ActivityGroup.class)
public class ShadowHostedActivityGroup extends ShadowHostedActivity {
}
