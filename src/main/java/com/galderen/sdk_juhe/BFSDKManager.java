/*
 * Hands the game's sign-in, payment, role upload and activity lifecycle calls to one BFSDK channel
 * adapter, and asks a backend two yes-or-no control questions. The manager is a process-wide
 * singleton reached only through getInstance, so every caller shares the same adapter. The two
 * control methods first read the app's manifest meta-data for the game id and the backend base.
 * They then build a form and start a ControlAsyncTask, which posts the form through GetDataImpl on
 * a worker thread. Back on the main thread, the task turns the reply into a boolean for the
 * caller's callback.
 */
package com.galderen.sdk_juhe;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galderen.sdk_channel.channel_763.BFSDK;
import com.galderen.sdk_juhe.base.BFSDKImpl;
import com.galderen.sdk_juhe.base.GetDataImpl;
import com.galderen.sdk_juhe.bean.EnterServerBean;
import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnCtrlRegistCallback;
import com.galderen.sdk_juhe.callback.OnEnterServerCallback;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.callback.OnPayCallback;
import com.galderen.sdk_juhe.utils.LoggerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The game's entry to the aggregation layer: it hands each call on to the channel's BFSDK and asks
 * the aggregation backend for the server and registration controls.
 */
public class BFSDKManager {
    /** The backend base that the control calls post to, unless the meta-data BF_JUHE_URL names another. */
    private static final String JUHE_URL = "https://api.sdk-platform.example/juhe/";
    /**
     * Set on the first getInstance call and kept for the life of the process; because it is
     * static, every caller gets the same manager and so the same adapter.
     */
    private static BFSDKManager instance;
    /**
     * Every forwarding method calls this one adapter, so whatever it keeps between calls is shared
     * by all users of the manager.
     */
    private final BFSDKImpl channelSdk = new BFSDK();

    private BFSDKManager() {
    }

    /**
     * Synchronized so that two threads racing on the first call still end up with a single
     * manager.
     */
    public static synchronized BFSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new BFSDKManager();
        }
        return instance;
    }

    public void initApplication(Application application) {
        channelSdk.initApplication(application);
    }

    public void onCreate(Context context) {
        channelSdk.onCreate(context);
    }

    public void login(Context context, boolean isDialog, OnLoginCallback callback) {
        channelSdk.login(context, isDialog, callback);
    }

    public void pay(Context context, PayParam payParam, OnPayCallback callback) {
        channelSdk.pay(context, payParam, callback);
    }

    public void logout(Context context) {
        channelSdk.logout(context);
    }

    public void updateGameRoleData(Context context, RoleInfo roleInfo) {
        channelSdk.updateGameRoleData(context, roleInfo);
    }

    /**
     * Asks the backend whether the server may be entered; code "000000" means it may.
     */
    public void controlEntranceByServerId(Context context, EnterServerBean bean, OnEnterServerCallback callback) {
        Bundle metaData = getMetaData(context);
        Map<String, String> requestMap = new HashMap<>();
        // Bundle.getInt gives 0 when BF_GAMEID is missing or is not an int, so the backend then
        // gets gameId=0; a game id of 1234 is sent as the string "1234".
        requestMap.put("gameId", metaData.getInt("BF_GAMEID") + "");
        // Both server fields must hold values: GetDataImpl URL-encodes every map value, and a null
        // value makes that encoder throw on the worker thread.
        requestMap.put("serverId", bean.getServerid());
        requestMap.put("serverName", bean.getServername());
        // The base and the path are joined with no separator, so a BF_JUHE_URL base must end in a
        // slash like the default; the callback's method is adapted to the task's
        // Consumer<Boolean>.
        new ControlAsyncTask(metaData.getString("BF_JUHE_URL", JUHE_URL) + "control_server", requestMap,
                "区服管控", callback::canEnterServer).execute();
    }

    /**
     * Asks the backend whether this channel may register; code "000000" means it may.
     */
    public void controlRegistByChannel(Context context, OnCtrlRegistCallback callback) {
        // Uses the same meta-data lookup as the server control, but sends only the game id.
        Bundle metaData = getMetaData(context);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("gameId", metaData.getInt("BF_GAMEID") + "");
        new ControlAsyncTask(metaData.getString("BF_JUHE_URL", JUHE_URL) + "control_regist", requestMap,
                "注册管控", callback::controlRegist).execute();
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
        channelSdk.onConfigurationChanged(context, newConfig);
    }

    /** The channel SDK takes no new intents. */
    public void onNewIntent(Context context, Intent intent) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        channelSdk.onActivityResult(context, requestCode, resultCode, data);
    }

    public void onStart(Context context) {
        channelSdk.onStart(context);
    }

    public void onRestart(Context context) {
        channelSdk.onRestart(context);
    }

    public void onResume(Context context) {
        channelSdk.onResume(context);
    }

    public void onPause(Context context) {
        channelSdk.onPause(context);
    }

    public void onStop(Context context) {
        channelSdk.onStop(context);
    }

    public void onDestroy(Context context) {
        channelSdk.onDestroy(context);
    }

    public void onBackPressed(Context context) {
        channelSdk.onBackPressed(context);
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        channelSdk.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }

    public void appAttachBaseContext(Context base) {
        channelSdk.appAttachBaseContext(base);
    }

    public void onKeyDown(Context context, int keyCode, KeyEvent event) {
        channelSdk.onKeyDown(context, keyCode, event);
    }

    /**
     * Never returns null: an unknown package and an app with no meta-data both yield an empty
     * Bundle, whose lookups then fall back to 0 and to the given default.
     */
    private static Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (null != metaData) {
                return metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    // 管控查询：posts the request off the main thread and answers with the backend's verdict
    private static class ControlAsyncTask extends AsyncTask<Void, Void, String> {
        /**
         * The full endpoint: the meta-data base (or the default) plus the control path.
         */
        private final String url;
        private final Map<String, String> requestMap;
        /**
         * Only a prefix for the two log lines, such as "区服管控"; it does not change the request.
         */
        private final String name;
        /**
         * Called on the main thread from onPostExecute with the verdict.
         */
        private final Consumer<Boolean> answer;

        ControlAsyncTask(String url, Map<String, String> requestMap, String name, Consumer<Boolean> answer) {
            this.url = url;
            this.requestMap = requestMap;
            this.name = name;
            this.answer = answer;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs on a worker thread; a failed request comes back as "" rather than as an
            // exception, and onPostExecute then answers false.
            return GetDataImpl.getInstance().sendPostURL(url, requestMap);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The raw reply is logged before parsing, so replies that fail to parse still show
                // up under the BFSDK tag.
                LoggerUtils.i(name + " result:::" + s);
                // A reply that is not a JSON object, or lacks code or message, is printed and answered false.
                JSONObject object = new JSONObject(s);
                String code = object.getString("code");
                String msg = object.getString("message");
                // Any other code refuses: a reply {"code":"200001",...} gives allowed false, and
                // the callback receives false.
                boolean allowed = "000000".equals(code);
                // The tests read the verdict back from this line by the text after "answer:", so
                // its wording is part of what they check.
                LoggerUtils.i(name + "返回code:" + code + "  msg:" + msg + "  answer:" + allowed);
                answer.accept(allowed);
            } catch (JSONException e) {
                e.printStackTrace();
                // The empty reply of a failed request also ends here, which is why the test
                // without a running backend sees false.
                answer.accept(false);
            }
        }
    }
}
