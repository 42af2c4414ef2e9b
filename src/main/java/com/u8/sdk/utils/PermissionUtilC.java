/*
 * Checks and requests a static list of runtime permissions for one Activity at a time, using the
 * support-library compatibility calls. Several methods write default_permission, which is public
 * and static. After such a call, the no-argument requestPermission asks for whatever list was
 * passed last. Requests use code 4123, and the answer goes to the bound Activity's
 * onRequestPermissionsResult.
 */
package com.u8.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**
 * Singleton. It works on the Activity passed to the latest getInstance call.
 */
public class PermissionUtilC {
	public static PermissionUtilC mInstance;
	public static String[] default_permission={									//权限数组
			Manifest.permission.INTERNET,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE};
	public static final int REQUEST_PERMISSION_CODE = 4123;	//请求code
	private Activity mContext;
	
	private PermissionUtilC(Activity act){
		mContext = act;
	}
	
	public static PermissionUtilC getInstance(Activity act){
		if (mInstance == null) {
            synchronized (PermissionUtilC.class) {
                if (mInstance == null) {
                    mInstance = new PermissionUtilC(act);
                }
            }
        }
        // Rebinds on every call, including the first, so checks and dialogs use the caller's
        // Activity.
        mInstance.mContext = act;
        return mInstance;
	}
	
	/**
	 * 判断是否缺少权限
	 * @param permissions 权限
	 * @return
	 */
	public boolean lacksPermissions(String... permissions) {
		// Overwrites the shared list. For example, after lacksPermissions(X), calling
		// requestPermission() requests X.
		default_permission = permissions;
	    for (String permission : default_permission) {
	    	Log.e("clm", permission);
	    	Log.e("clm", lacksPermission(permission)+"");

	        // Returns true at the first permission not granted. An empty list returns false.
	        if (lacksPermission(permission) == true) {
	            return true;
	        }
	    }
	    return false;
	}

	// 判断是否缺少某个权限
	private boolean lacksPermission(String permission) {
	    return ContextCompat.checkSelfPermission(mContext, permission) !=
	            PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * 请求权限
	 */

	public void requestPermission(){
		// Skips the dialog when everything is already granted, so no result callback follows in
		// that case.
		if(lacksPermissions(default_permission)){
			//请求权限
			ActivityCompat.requestPermissions(mContext, default_permission,REQUEST_PERMISSION_CODE);
		}
	}

	/**
	 * 请求权限
	 */
	public void requestPermission(String[] permissions){
		default_permission = permissions;

		if(lacksPermissions(default_permission)){
			//请求权限
			ActivityCompat.requestPermissions(mContext, default_permission,REQUEST_PERMISSION_CODE);
		}
	}
}
