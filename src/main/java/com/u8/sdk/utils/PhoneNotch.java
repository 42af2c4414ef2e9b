/*
 * Finds notch heights on OPPO devices and sends a height to the SDK as JSON. getOppoViewNotch
 * checks a system feature flag. getAndroidOViewNotch reads a system property and keeps the number
 * after its last comma. It returns 0 on any other Android version or on any failure.
 */
package com.u8.sdk.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.u8.sdk.U8SDK;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNotch {


    public static boolean getOppoViewNotch(Activity activity) {
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 安卓8适配
     */
    public static int getAndroidOViewNotch(Activity activity) {
        int NotchHeight = 0;
        try {
            // Only API 27 reads the property; every other version returns 0.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                // SystemProperties is a hidden class, so its get method is reached through
                // reflection with a null receiver, because the method is static.
                Class systemProperties = Class.forName("android.os.SystemProperties");
                String value = (String) systemProperties.getMethod("get", String.class).invoke(null, "ro.oppo.screen.heteromorphism");
                Log.e(U8SDK.TAG, "Oppo刘海屏,value=" + value);
                // Parses the text after the last comma, so a value ending in ",80" gives 80. A
                // value with no comma is parsed whole. Text that is not a number throws, and the
                // method then returns 0.
                NotchHeight = Integer.valueOf(value.substring(value.lastIndexOf(",") + 1, value.length()));
                Log.e(U8SDK.TAG, "Oppo刘海屏,height=" + NotchHeight);
            }
        } catch (Exception e) {
            Log.e(U8SDK.TAG, "getAndroidOViewNotch ERROR: " + e.toString());
        }
        return NotchHeight;
    }

    /**
     * 刘海屏回调
     */
    public static void Callback(int Height) {
        // Sends the height to U8SDK as a JSON string tagged with Callback_type "ViewNotch".
        JSONObject obj = new JSONObject();
        try {
            obj.put("Callback_type", "ViewNotch");
            obj.put("Height", Height);
            U8SDK.getInstance().onCallbackData(obj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
