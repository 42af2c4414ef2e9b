/*
 * Shows a transparent launch screen, asks for the runtime permissions in the shared list, measures
 * how far the top notch pushes the safe area down, and then starts the Unity game activity with
 * that height in the "Height" extra before finishing itself. Permission answers come back through
 * onRequestPermissionsResult, which either starts the game or calls ReqPermission again, so the
 * request can repeat. On Android P and later, the height comes from the window's display cutout,
 * read after layout. Below P, only devices that report the OPPO screen feature get a height; all
 * others get 0.
 */
package com.u8.sdk.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.u8.sdk.U8SDK;
import com.u8.sdk.U8UnityContext;
import com.u8.sdk.utils.PermissionUtilC;
import com.u8.sdk.utils.PhoneNotch;

/**
 * @discription: 透明的统一启动页
 */

public class transparent extends Activity {
    /**
     * Set to this in onCreate so that start can pass the activity to the static helpers.
     */
    private Activity mActivity;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is looked up by name at runtime, so it comes from the host app's resources
        // and not from a compile-time R field.
        int resID = getResources().getIdentifier("transparent", "layout", getPackageName());
        final View view = LayoutInflater.from(this).
                inflate(resID,null);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        mActivity=this;
        Log.d(U8SDK.TAG, "启动透明窗口");
        // Either shows the system dialog, whose answer arrives in onRequestPermissionsResult, or
        // starts the game at once when nothing is missing.
        ReqPermission();//此处权限申请
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks after every permission dialog, so the game starts once every permission in
        // the list has been granted, or once a denied one can no longer be asked for. An answer
        // with no results is a request cut short (one made while another was still open, as after
        // a rotation): the open request's answer follows.
        if (grantResults.length == 0) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            // A denial with no rationale to show means the user chose not to be asked again, so
            // the game starts without that permission. A denial that can still be asked about
            // falls through and is requested again.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) {
                start();
                return;
            }
        }
        ReqPermission();
    }


    /**
     * 动态获取权限UI
     */
    public void ReqPermission(){
        // This call also replaces the shared permission list with default_permission itself, so
        // the later requestPermission asks for the same set.
        if(PermissionUtilC.getInstance(this).lacksPermissions(PermissionUtilC.default_permission)){
            Log.e("clm","缺少部分权限");
            PermissionUtilC.getInstance(this).requestPermission();
        }else {
            Log.e("clm","else跳转start");
            start();
        }
    }

    /**
     * 进行屏幕适配
     */
    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getAndroidPViewNotch(mActivity);
        } else {
            // Stays 0 on devices without the OPPO feature, so the game gets no offset.
            int NotchHeight = 0;
            if (PhoneNotch.getOppoViewNotch(mActivity) == true){
                NotchHeight = PhoneNotch.getAndroidOViewNotch(mActivity);
            }
            startGameActivity(mActivity,NotchHeight);
        }
    }

    //传递刘海高度 ，并切换
    /**
     * 适配安卓P+刘海高度
     */
    public static void getAndroidPViewNotch(final Activity context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final View decorView = context.getWindow().getDecorView();
                // Posting defers the read until the decor view is attached; before that,
                // getRootWindowInsets returns null.
                decorView.post(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.P)
                    @Override
                    public void run() {
                        final DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                        if (displayCutout == null) {
                            Log.e(U8SDK.TAG, "不是刘海屏");
                            startGameActivity(context,0);
                        } else {
                            Log.e(U8SDK.TAG, "刘海屏");
                            //安全区域距离屏幕顶部的距离 getSafeInsetTop()
                            int TopNotchHeight = displayCutout.getSafeInsetTop();
                            startGameActivity(context,TopNotchHeight);
                            Log.e("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + TopNotchHeight);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(U8SDK.TAG, "getAndroidPViewNotch ERROR: " + e.toString());
        }
    }

    /**
     * 根据参数d刘海高度进行切换
     */
    private static void startGameActivity(Activity context, int Height) {
        try {
            Intent intent = new Intent(context, U8UnityContext.class);
            //传递刘海屏高度
            intent.putExtra("Height", Height);
            // finish removes this screen from the back stack, so Back from the game does not
            // return here.
            context.startActivity(intent);
            context.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
