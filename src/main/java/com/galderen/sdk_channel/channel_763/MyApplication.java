/*
 * Application subclass that prepares per-process WebView storage, then starts the aggregate SDK,
 * the channel SDK and two optional SDKs found by reflection. attachBaseContext sets the WebView
 * data directory suffix before onCreate runs; onCreate initializes the known SDKs first, then
 * tries each optional one in its own try block, so a missing class only logs an exception and the
 * app still starts.
 */
package com.galderen.sdk_channel.channel_763;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galderen.sdk_juhe.BFSDKManager;
import com.mchsdk.open.MCApiFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before onCreate; on Android 9 and later the suffix must be set before WebView is
        // first used in the process, or setDataDirectorySuffix throws.
        webViewSetPath();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BFSDKManager.getInstance(this).initApplication(this);
        MCApiFactory.getMCApi().initApplication(this);

        try {
            // An absent class raises ClassNotFoundException, caught below, so startup continues
            // without this SDK.
            Class<?> clazz = getClassLoader().loadClass("com.shjuhe.sdk.ChannelSdk");
            Method getInstance = clazz.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Method init = clazz.getMethod("init", Application.class);
            if (init != null) {
                init.invoke(instance, this);
            }
            Log.e("QA", "onCreate#init: " + instance);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QA-EXCEPTION", "onCreate#init@exception: " + e.getMessage());
        }
        // Queries WebView's default user agent, after the data directory suffix has already been
        // set in attachBaseContext.
        WebSettings.getDefaultUserAgent(this);
        try {
            Class<?> clazz = getClassLoader().loadClass("com.xqhy.cloudphone.SDKCloudPhoneManager");
            // The instance is read from a static INSTANCE field, and setAccessible allows reading
            // non-public members.
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object instance = field.get(null);
            Method init = clazz.getDeclaredMethod("initInApplication", Application.class);
            init.setAccessible(true);
            if (init != null) {
                init.invoke(instance, this);
            }
            Log.e("QA", "onCreate: initInApplication" + instance );
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QA-EXCEPTION", "onCreate@exception: " + e.getMessage());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    // 多进程下为 WebView 设置独立的数据目录
    public void webViewSetPath(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // Each process takes its own name as the suffix, so processes do not share one WebView
            // data directory.
            WebView.setDataDirectorySuffix(processName);
        }
    }
}
