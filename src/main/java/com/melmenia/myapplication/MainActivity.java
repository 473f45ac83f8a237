/*
 * Shows a game wired to BFSDKManager. onCreate registers a receiver for an account-change
 * broadcast, initializes the SDK with this activity, and then binds six buttons to login, payment,
 * logout, server-entry control, role upload and registration control. Each lifecycle,
 * configuration, intent, result, permission and key callback overridden here is passed on to the
 * manager returned by getInstance(this). The receiver is registered in onCreate and unregistered
 * in onDestroy, so its lifetime matches the activity's.
 */
package com.melmenia.myapplication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import com.galderen.sdk_juhe.BFSDKManager;
import com.galderen.sdk_juhe.bean.EnterServerBean;
import com.galderen.sdk_juhe.bean.LoginResultParam;
import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnCtrlRegistCallback;
import com.galderen.sdk_juhe.callback.OnEnterServerCallback;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.callback.OnPayCallback;
import com.galderen.sdk_juhe.utils.LoggerUtils;

public class MainActivity extends Activity {

    /**
     * These stay null until initUI binds them to views in activity_main, so setListener must run
     * after initUI.
     */
    private Button btnLogin, btnPay, btnLogout, btnServerControl, btnUploadRole, btnRegisterRole;

    /**
     * Created and registered in onCreate; onDestroy unregisters it only when it is non-null.
     */
    private SwitchAccountBroadCastReceiver swBroadCastReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        swBroadCastReceiver = new SwitchAccountBroadCastReceiver();
        IntentFilter its = new IntentFilter();
        // The same action string is checked again in SwitchAccountBroadCastReceiver.onReceive, so
        // both places must change together.
        its.addAction("com.galderen.sdk_channel.BFSDKChangeAccount");
        MainActivity.this.registerReceiver(swBroadCastReceiver, its);
        Log.e("bfsdk", "onCreate: 账号切换注册广播");
        //sdk初始化
        BFSDKManager.getInstance(this).onCreate(this);
        // The SDK is initialized before the UI is bound and the listeners are set, so every button
        // handler reaches a manager that has already seen onCreate.
        initUI();
        setListener();

    }

    /**
     * 初始化UI界面
     */
    private void initUI() {
        btnLogin = findViewById(R.id.btn_jh_login);
        btnPay = findViewById(R.id.btn_pay);
        btnLogout = findViewById(R.id.btn_jh_logout);
        btnServerControl = findViewById(R.id.btn_server_control);
        btnUploadRole = findViewById(R.id.btn_upload_role);
        btnRegisterRole = findViewById(R.id.register_role);
    }


    /**
     * 设置相关监听事件
     */
    private void setListener() {
        //登录
        btnLogin.setOnClickListener(view -> {
            // The result comes back through the callback: success shows the returned username and
            // token, and failure shows the error code and message.
            BFSDKManager.getInstance(this).login(this, true, new OnLoginCallback() {
                @Override
                public void onLoginSuccess(LoginResultParam loginResultParam) {
                    Toast.makeText(MainActivity.this, "成功：" + "username =" + loginResultParam.username + "..token =" + loginResultParam.token, Toast.LENGTH_LONG).show();

                }

                @Override
                public void onLoginFailure(int i, String s) {
                    Toast.makeText(MainActivity.this, "登录失败 error =" + i + "..msg =" + s, Toast.LENGTH_SHORT).show();
                }
            });
        });
        //支付
        btnPay.setOnClickListener(view -> {
            PayParam payParam = new PayParam();
            payParam.roleId = "336973594883";
            payParam.money = "1";//充值金额
            payParam.serverid = "30001";
            payParam.servername = "测试霸者1服";
            payParam.productName = "1元宝";
            payParam.productDesc = "充值1元宝";
            payParam.roleName = "[30001区]测试角色";
            payParam.roleLevel = "1";
            // attach and cp_order both come from the clock in milliseconds, but through separate
            // calls, so they can differ by one; a reading of 1234 gives attach "1234" and cp_order
            // "order1234".
            payParam.attach = System.currentTimeMillis() + "";
            payParam.cp_order = "order" + System.currentTimeMillis();
            //支付
            BFSDKManager.getInstance(this).pay(this, payParam, new OnPayCallback() {
                // The int code passed to paySuccess is not used; only payError's message reaches
                // the user.
                @Override
                public void paySuccess(int i) {
                    LoggerUtils.e("回调到游戏支付成功");
                    Toast.makeText(MainActivity.this, "交易成功=============", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void payError(int i, String s) {
                    Toast.makeText(MainActivity.this, "callback error= " + s, Toast.LENGTH_SHORT).show();

                }
            });
        });
        //注销
        btnLogout.setOnClickListener(view -> {
            BFSDKManager.getInstance(this).logout(this);
        });
        //区服管控
        btnServerControl.setOnClickListener(view -> {
            EnterServerBean bean = new EnterServerBean();
            bean.setServername("区服1001");   //服务器名称
            bean.setServerid("1001");   //服务器ID
            //区服管控
            BFSDKManager.getInstance(this).controlEntranceByServerId(this, bean, new OnEnterServerCallback() {
                @Override
                public void canEnterServer(boolean canEnterServer) {

                }
            });
        });
        //上报角色
        btnUploadRole.setOnClickListener(view -> {
            // Every field is a string, including numeric values such as level, balance and the
            // creation timestamp.
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.gameid = "252";//游戏id
            roleInfo.gamename = "xxxx";//游戏名称
            roleInfo.ip = "0.0.0.0";//ip地址
            roleInfo.serverId = "30001";//服务器id
            roleInfo.serverName = "霸者1服";//服务器名称
            roleInfo.roleId = "336973594883";//角色id
            roleInfo.roleBalance = "0";//角色余额
            roleInfo.roleLevel = "1";//角色等级
            roleInfo.roleName = "[30001区]测试角色";//角色名称
            roleInfo.roleCreateTime = "1671160426551";//角色创建时间，13位毫秒时间戳
            roleInfo.roletype = "1";//角色类型
            roleInfo.packageinfo = "xxx.xxx.xxx*1.0.0";//包名*版本号
            roleInfo.machineid = "1234jlh1k234h";//设备id
            // No callback is passed, so the game gets no confirmation that the role was reported.
            BFSDKManager.getInstance(this).updateGameRoleData(this, roleInfo);
        });
        //注册管控
        btnRegisterRole.setOnClickListener(view -> {
            // The registration-control decision arrives in controlRegist, which is left empty, so
            // the sample ignores it.
            BFSDKManager.getInstance(this).controlRegistByChannel(this, new OnCtrlRegistCallback() {
                @Override
                public void controlRegist(boolean b) {
                }
            });
        });

    }

    /**
     * This override and the ones below call the superclass first and then pass the same arguments
     * to the manager, which keeps the SDK in step with the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BFSDKManager.getInstance(this).onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BFSDKManager.getInstance(this).onNewIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BFSDKManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BFSDKManager.getInstance(this).onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        BFSDKManager.getInstance(this).onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BFSDKManager.getInstance(this).onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the SDK's onDestroy runs.
        if (swBroadCastReceiver != null) {
            MainActivity.this.unregisterReceiver(swBroadCastReceiver);
        }
        BFSDKManager.getInstance(this).onDestroy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BFSDKManager.getInstance(this).onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BFSDKManager.getInstance(this).onRestart(this);
    }

    /**
     * super.onBackPressed is never called, so Back does not finish the activity by itself; what
     * happens is left to the SDK.
     */
    @Override
    public void onBackPressed() {
        BFSDKManager.getInstance(this).onBackPressed(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //BF SDK代码
        BFSDKManager.getInstance(this).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Android calls this before onCreate, so this is the earliest point where the manager is
     * reached, and it receives the new base context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        BFSDKManager.getInstance(this).appAttachBaseContext(newBase);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BFSDKManager.getInstance(this).onKeyDown(this, keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyDown() {
        return true;
    }


    /**
     * An inner, non-static receiver, so it holds a reference to this activity for as long as it
     * stays registered.
     */
    class SwitchAccountBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galderen.sdk_channel.BFSDKChangeAccount".equals(intent.getAction())) {
                String content = intent.getStringExtra("content");
                Log.e("BFsdk", "切换账号广播接收成功:" + content);
                // The "content" extra of "1" and every other value both lead to empty branches, so
                // the broadcast is only logged.
                if ("1".equals(content)) {

                } else {

                }

            }
        }
    }

}
