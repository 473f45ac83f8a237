/*
 * Stand-in for the channel's sign-in and billing SDK (com.mchsdk.open), which cannot be had here:
 * the object that MCApiFactory.getMCApi() returns, with only the members that BFSDK and
 * MyApplication call. It keeps the callbacks it is given, signs in the account typed in a plain
 * login dialog, logs every order and answers it unpaid (no payment is ever taken), and shows a plain
 * exit dialog.
 */
package com.mchsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class MCApi {
    private static final String TAG = "mchsdk";
    private IGPUserObsv loginCallback;
    private LogoutCallback logoutCallback;
    /** The signed-in account, or null. */
    private String account;

    MCApi() {
    }

    public void initApplication(Application application) {
        Log.i(TAG, "initApplication");
    }

    public void setLoginCallback(IGPUserObsv callback) {
        loginCallback = callback;
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
    }

    public void init(Activity activity, boolean isDebug, IGPSDKInitObsv callback) {
        Log.i(TAG, "init");
        callback.onInitFinish(1);
    }

    /** Shows a dialog with the account to sign in: 登录 signs it in, 取消 answers -1. */
    public void startlogin(Activity activity) {
        EditText accountInput = new EditText(activity);
        accountInput.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(accountInput)
                .setPositiveButton("登录", (dialog, which) -> {
                    account = accountInput.getText().toString();
                    Log.i(TAG, "login: " + account);
                    loginCallback.onFinish(new GPUserResult(1, account, UUID.randomUUID().toString(),
                            "763_" + account));
                })
                .setNegativeButton("取消", (dialog, which) ->
                        loginCallback.onFinish(new GPUserResult(-1, null, null, null)))
                .show();
    }

    public void loginout(Activity activity) {
        if (account == null) {
            logoutCallback.logoutResult("0");
            return;
        }
        Log.i(TAG, "logout: " + account);
        account = null;
        logoutCallback.logoutResult("1");
    }

    public void pay(Context context, OrderInfo orderInfo, PayCallback callback) {
        Log.i(TAG, "pay: " + orderInfo + " -> unpaid");
        callback.callback("unpaid");
    }

    public void uploadRole(RoleInfo roleInfo, UploadRoleCallBack callback) {
        Log.i(TAG, "uploadRole: " + roleInfo);
        callback.onUploadComplete(account == null ? "0" : "1");
    }

    /** Shows the exit dialog: 退出 answers 1, 取消 answers 0. */
    public void exitDialog(Context context, IGPExitObsv callback) {
        new AlertDialog.Builder(context)
                .setTitle("退出游戏")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitFinish(new GPExitResult(1)))
                .setNegativeButton("取消", (dialog, which) -> callback.onExitFinish(new GPExitResult(0)))
                .show();
    }

    public void stopFloating(Context context) {
        Log.i(TAG, "stopFloating");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
