/*
 * Defines what a channel adapter must provide: the game's account, payment and role calls, plus
 * one method per application or activity lifecycle event, each taking the caller's context.
 * BFSDKManager holds one implementation and forwards calls to it one for one. Tests also call exit
 * on an adapter directly.
 */
package com.galderen.sdk_juhe.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnExitCallback;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.callback.OnPayCallback;

import java.util.HashMap;

/**
 * What a channel adapter does for the aggregation layer: the game's calls and the activity's
 * lifecycle, each handed on to the channel SDK.
 */
public interface BFSDKImpl {
    void initApplication(Context context);

    void initApplication(Application application);

    /**
     * The outcome comes back through the callback, not as a return value; the tests wait for it,
     * so callers must not assume the callback has run when login returns.
     */
    void login(Context mContext, boolean isDialog, OnLoginCallback callback);

    void pay(Context mContext, PayParam payParam, OnPayCallback callback);

    void logout(Context mContext);

    void logoutForSwitchAccount(Context mContext);

    /**
     * The tests pass a null callback here, so an implementation has to accept one.
     */
    void exit(Context mContext, OnExitCallback onExitCallback);

    void updateGameRoleData(Context mContext, RoleInfo roleInfo);

    void onCreate(Context context);

    void onStart(Context mContext);

    void onActivityResult(Context mContext, int requestCode, int resultCode, Intent data);

    void onPause(Context mContext);

    void onRestart(Context mContext);

    void onDestroy(Context context);

    void appAttachBaseContext(Context base);

    void onConfigurationChanged(Context mContext, Configuration newConfig);

    void onStop(Context context);

    void onResume(Context context);

    void onRequestPermissionsResult(Context mContext, int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed(Context mContext);

    void onKeyDown(Context mContext, int keyCode, KeyEvent event);

    void onTransparentInter(HashMap<String, Object> map);

    void onSDKToJuheNotityPayCancel();
}
