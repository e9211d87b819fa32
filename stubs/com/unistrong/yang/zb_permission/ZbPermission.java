// Stand-in for the ZbPermission library: asks for the permissions through Activity.requestPermissions.
package com.unistrong.yang.zb_permission;

import android.app.Activity;
import android.os.Build;

public class ZbPermission {
	private final Activity activity;
	private int requestCode;
	private String[] permissions;

	private ZbPermission(Activity activity) {
		this.activity = activity;
	}

	public static ZbPermission with(Activity activity) {
		return new ZbPermission(activity);
	}

	public ZbPermission addRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public ZbPermission permissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public void request() {
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(permissions, requestCode);
		}
	}
}
