/*
 * Adapts the aggregate SDK's BFSDKImpl interface to the channel SDK reached through
 * MCApiFactory.getMCApi(), forwarding login, payment, role upload, logout, exit and activity
 * lifecycle calls. onCreate must run first: it stores the Activity that login, logout and the
 * lifecycle forwards use in place of their passed context, reads meta-data, registers the login,
 * logout and real-name listeners and starts channel init. A channel login result fills user_id,
 * userToken and extra_param, then loginCheckAsyncTask posts them to checkLoginUrl, and only its
 * reply decides success or failure for the game's OnLoginCallback. The extra_param from that login
 * is later attached to each order in pay.
 */
package com.galderen.sdk_channel.channel_763;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galderen.sdk_juhe.base.BFSDKImpl;
import com.galderen.sdk_juhe.base.GetDataImpl;
import com.galderen.sdk_juhe.bean.LoginResultParam;
import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnExitCallback;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.callback.OnPayCallback;
import com.galderen.sdk_juhe.utils.LoggerUtils;
import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPSDKInitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;
import com.mchsdk.open.UploadRoleCallBack;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class BFSDK implements BFSDKImpl {
    // 设置用户id，token
    private String user_id;
    private String userToken;
    private String mChannelAppId;
    private String mChannelAppKey;
    private int mGameId;
    /**
     * Account tag from the latest successful channel login; attached to every order in pay, so it
     * is null if pay runs before any login.
     */
    private String extra_param;
    /**
     * Assigned only in onCreate by casting its context; login, logout, exit and the lifecycle
     * forwards rely on it, so they need onCreate to have run with an Activity.
     */
    public Activity activity;
    private static final Log log = LogFactory.getLog(BFSDK.class);
    private static final String TAG = "763 demo";
    /**
     * Default second-check endpoint; getAppID replaces it with the BF_CHECK_LOGIN_URL meta-data
     * value when that key is present.
     */
    private String checkLoginUrl = "https://api.sdk-platform.example/juhe/channel763/check_login";
    /**
     * Read by both the listener registered in onCreate and loginCheckAsyncTask, which report the
     * login outcome into it.
     */
    private OnLoginCallback onLoginCallbacklistener;

    private String mbq_androidchannleid;
    private String mProductKey;
    private String mProductCode;
    private boolean isInit = false;
    private boolean isSdkInitialized = false;


    private boolean mIsQKTest = true;
    private int useQKExit = 1;

    @Override
    public void initApplication(Context context) {

    }

    @Override
    public void initApplication(Application application) {

    }

    // 渠道协议同意弹框
    private void sendBroadAgreement(Context activity) {
        // Broadcasts action permission.dialog with content "1" through the given context; it is
        // called from the channel init callback.
        Intent it = new Intent();
        it.setAction("permission.dialog");
        it.putExtra("content", "1");
        activity.sendBroadcast(it);
        android.util.Log.e(TAG, "进入游戏");
    }


    @Override
    public void login(Context mContext, boolean isDialog, OnLoginCallback callback) {
        // The game's callback is answered after the second check in loginCheckAsyncTask, or with
        // failure when the channel login fails. A later login call replaces it.
        this.onLoginCallbacklistener = callback;
        android.util.Log.e(TAG, "调用SDK登录");
        // Uses the stored activity rather than mContext; the result arrives in the IGPUserObsv
        // registered in onCreate, not here.
        MCApiFactory.getMCApi().startlogin(activity);
    }


    @Override
    public void pay(Context mContext, PayParam payParam, OnPayCallback callback) {
        // 调用支付，并且要监听支付成功的回调
        android.util.Log.e(TAG, "调用SDK充值");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(payParam.productName);
        orderInfo.setProductDesc(payParam.productDesc);
        // money must be a whole-number string; it is converted to fen, e.g. "6" becomes 600, and a
        // value such as "6.5" makes parseInt throw NumberFormatException before any order is sent.
        orderInfo.setAmount(Integer.parseInt(payParam.money) * 100); //金额，转换为分
        orderInfo.setServerName(payParam.servername);
        orderInfo.setGameServerId(payParam.serverid);
        orderInfo.setRoleName(payParam.roleName);
        orderInfo.setRoleLevel(payParam.roleLevel);
        orderInfo.setRoleId(payParam.roleId);
        orderInfo.setGoodsReserve("无"); //商品预留
        orderInfo.setExtra_param(extra_param); // 用户账号标识

        orderInfo.setExtendInfo(payParam.attach);//扩展参数
        // The pay result is logged and handed to the game: "1" is success, any other is failure.
        MCApiFactory.getMCApi().pay(mContext, orderInfo, new PayCallback() {
            @Override
            // SDK 支付之后调用
            public void callback(String s) {
                android.util.Log.e(TAG, s);
                if ("1".equals(s)) {
                    callback.paySuccess(1);
                } else {
                    callback.payError(0, s);
                }
            }
        });

    }

    // 注销
    @Override
    public void logout(Context mContext) {
        // Uses the stored activity; the outcome goes to the LogoutCallback registered in onCreate,
        // which stops the floating window and broadcasts the account switch.
        MCApiFactory.getMCApi().loginout(activity); // 调用渠道SDK注销方法
    }


    @Override
    public void logoutForSwitchAccount(Context mContext) {

    }

    @Override
    public void exit(final Context mContext, OnExitCallback onExitCallback) {
        // 调用渠道SDK 退出
        android.util.Log.e(TAG, "调用退出游戏");
        // Shows the channel's exit dialog; its result code decides what happens, and codes other
        // than 0 and 1 do nothing.
        MCApiFactory.getMCApi().exitDialog(mContext, new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult gpExitResult) {
                switch (gpExitResult.mResultCode) {
                    // 取消退出
                    case 0:
                        android.util.Log.e(TAG, "取消退出游戏.");
                        break;
                    // 确定退出
                    case 1:
                        // The floating window is stopped and the stored activity finished before
                        // System.exit(0) ends the whole process, so the break after it is never
                        // reached.
                        MCApiFactory.getMCApi().stopFloating(mContext);
                        activity.finish();
                        System.exit(0);
                        break;
                }
            }
        });

    }

    @Override
    public void updateGameRoleData(Context mContext, RoleInfo roleInfo) {
        android.util.Log.e(TAG, "调用SDK上报角色信息");
        // Fully qualified because the game-side RoleInfo parameter has the same simple name.
        com.mchsdk.open.RoleInfo channelRoleInfo = new com.mchsdk.open.RoleInfo();
        // 区服id
        channelRoleInfo.setServerId(roleInfo.serverId);
        // 区服名字
        channelRoleInfo.setServerName(roleInfo.serverName);
        // 角色名字
        channelRoleInfo.setRoleName(roleInfo.roleName);
        // 角色id
        channelRoleInfo.setRoleId(roleInfo.roleId);
        // 角色等级
        channelRoleInfo.setRoleLevel(roleInfo.roleLevel);
        // 角色战斗力 为空时传 5
        channelRoleInfo.setRoleCombat(TextUtils.isEmpty(roleInfo.rolePower) ? "5" : roleInfo.rolePower);
        // 角色帮派信息 没有可以设置 无
        channelRoleInfo.setPlayerReserve(TextUtils.isEmpty(roleInfo.gulidName) ? "无" : roleInfo.gulidName);

        // The upload result is only logged; the game gets no callback for it.
        MCApiFactory.getMCApi().uploadRole(channelRoleInfo, new UploadRoleCallBack() {
            /**
             * 角色上传
             * @param s
             * 1 成功
             * 其他失败
             */
            @Override
            public void onUploadComplete(String s) {
                if ("1".equals(s)) {
                    android.util.Log.e(TAG, "updateGameRoleData::角色上传成功");
                } else {
                    android.util.Log.e(TAG, "updateGameRoleData::角色上传失败");
                }
            }
        });

    }


    // Activity相关生命周期
    // SDK 初始化调用方法
    @Override
    public void onCreate(Context context) {
        // Throws ClassCastException unless the context is an Activity; every later use of the
        // activity field depends on this assignment.
        activity = (Activity) context;
        // 初始化
        android.util.Log.e(TAG, "调用SDK初始化");
        // 获取 appid key gameid
        getAppID(context);
        // 登录监听
        MCApiFactory.getMCApi().setLoginCallback(new IGPUserObsv() {
            // SDK 登录结果回调
            @Override
            public void onFinish(GPUserResult gpUserResult) {
                // Codes other than 1 and -1 fall through the switch, leaving the game callback
                // unanswered.
                switch (gpUserResult.getmErrCode()) {
                    case 1:
                        // 获得账号id和token
                        user_id = gpUserResult.getAccountNo();
                        userToken = gpUserResult.getToken();
                        // 用户账号标识
                        extra_param = gpUserResult.getExtra_param();
                        // 二次验证
                        new loginCheckAsyncTask().execute();
                        break;
                    case -1:
                        android.util.Log.e(TAG, "sdk登录失败.");
                        onLoginCallbacklistener.onLoginFailure(-1, "sdk登录失败");
                        break;
                }
            }
        });

        // 调用注销回调
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String s) {
                if ("1".equals(s)) {
                    android.util.Log.e(TAG, "sdk注销回调：注销成功");
                    // 首先关闭悬浮窗
                    MCApiFactory.getMCApi().stopFloating(activity);
                    // 注销成功之后切换账号
                    android.util.Log.e(TAG, "切换账号成功");
                    //通知游戏切换账号
                    Intent it = new Intent();
                    // Sent through the stored activity with content "1"; no login callback is
                    // invoked on this path.
                    it.setAction("com.galderen.sdk_channel.BFSDKChangeAccount");
                    it.putExtra("content", "1");
                    activity.sendBroadcast(it);
                } else {
                    android.util.Log.e(TAG, "sdk注销回调：注销失败");
                }
            }
        });

        // 初始化 SDK 实名认证回调
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(new RealNameAuthenticationCallback() {
            @Override
            public void authenticationResult(AuthenticationResult authenticationResult) {

            }
        });

        // 初始化SDK
        MCApiFactory.getMCApi().init(activity, true, new IGPSDKInitObsv() {
                    // SDK 初始化完成回调
                    @Override
                    public void onInitFinish(int i) {
                        // Runs for every value of i, so the agreement broadcast is sent whatever
                        // code init reports.
                        sendBroadAgreement(activity);


                    }
                }
        );
    }

    /**
     * 获取appId、appKey和gameId
     */
    private void getAppID(Context activity) {
        // Reads application meta-data; if the package lookup fails the fields keep their defaults,
        // and a missing BF_GAMEID makes getInt return 0.
        PackageManager pm = activity.getPackageManager();
        try {
            Bundle metaData = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (null != metaData) {
                mChannelAppId = metaData.getString("ChannelAppId");
                mChannelAppKey = metaData.getString("ChannelAppKey");
                mGameId = metaData.getInt("BF_GAMEID");
                // The two-argument getString keeps the current default URL when the key is absent.
                checkLoginUrl = metaData.getString("BF_CHECK_LOGIN_URL", checkLoginUrl);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onStart(Context mContext) {

    }

    @Override
    public void onActivityResult(Context mContext, int requestCode, int resultCode, Intent data) {
        // Results are passed straight to the channel SDK unchanged.
        MCApiFactory.getMCApi().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPause(Context mContext) {
        // Like onStop and onResume, this passes the stored activity, not the given context.
        MCApiFactory.getMCApi().onPause(activity);

    }


    @Override
    public void onRestart(Context mContext) {

    }


    @Override
    public void onDestroy(Context context) {
        MCApiFactory.getMCApi().onDestroy();
    }

    @Override
    public void appAttachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged(Context mContext, Configuration newConfig) {

    }

    @Override
    public void onStop(Context context) {
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    public void onResume(Context context) {
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    public void onRequestPermissionsResult(Context mContext, int requestCode, String[] permissions, int[] grantResults) {

    }







    @Override
    public void onBackPressed(Context mContext) {
        // Only logs; a back press does not open the exit dialog.
        android.util.Log.e(TAG, "调用退出游戏");
    }


    @Override
    public void onKeyDown(Context mContext, int keyCode, KeyEvent event) {
        android.util.Log.e(TAG, "调用了onKeyDown");
    }



    @Override
    public void onTransparentInter(HashMap<String, Object> map) {
    }

    @Override
    public void onSDKToJuheNotityPayCancel() {

    }


    // 登录二次验证
    private class loginCheckAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            // Runs on a worker thread; gameId is sent as text, e.g. 1001 becomes "1001", or "0"
            // when the meta-data lacks it.
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("userId", user_id);
            requestMap.put("token", userToken);
            requestMap.put("gameId", mGameId + "");
            // Returns the raw response body, which onPostExecute parses on the main thread.
            return GetDataImpl.getInstance().sendPostURL(checkLoginUrl, requestMap);
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            try {
                android.util.Log.e("loginCheck", "result:::" + s);
                // A response that is not a JSON object throws JSONException, which is reported to
                // the game as failure with code 0.
                JSONObject object = new JSONObject(s);
                // getString throws JSONException if "code" or "message" is missing, which leads to
                // the same failure.
                String code = object.getString("code");
                String msg = object.getString("message");
                LoggerUtils.i("登录二次验证返回code:" + code + "  msg:" + msg);
                // Only the exact code "000000" counts as success; any other code passes the
                // server's message with failure code 0.
                if ("000000".equals(code)) {
                    // The username is the channel account id, while logintime and sign stay empty
                    // strings.
                    LoginResultParam loginResultParam = new LoginResultParam();
                    // 用户名
                    loginResultParam.username = user_id;
                    // 登录时间
                    loginResultParam.logintime = "";
                    // 二次验证token
                    loginResultParam.sign = "";
                    // 存用户名，注销、切换后使用
                    activity.getSharedPreferences("juhe", Context.MODE_PRIVATE).edit().putString("channelAccount",
                            user_id).commit();
                    // The account is committed synchronously before the game is told, so it is
                    // already stored when onLoginSuccess runs.
                    onLoginCallbacklistener.onLoginSuccess(loginResultParam);
                    LoggerUtils.e("登录成功");
                } else {
                    onLoginCallbacklistener.onLoginFailure(0, msg);
                    LoggerUtils.e("登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onLoginCallbacklistener.onLoginFailure(0, e.getMessage());
            }
        }
    }





}
