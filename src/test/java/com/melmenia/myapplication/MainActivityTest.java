/*
 * Drives the app end to end in Robolectric. Each test opens MainActivity, taps its buttons,
 * answers the channel's dialogs, and then checks toasts, log lines under given tags, and sent
 * broadcasts. Tests that need the backend start a JuheBackend on its default port, and the @After
 * method stops it so the next test can bind that port again. Replies from background requests
 * reach the main looper only when it is idled, which waitFor does in a loop until its condition
 * holds or ten seconds pass.
 */
package com.melmenia.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galderen.backend.JuheBackend;
import com.galderen.sdk_channel.channel_763.BFSDK;
import com.galderen.sdk_channel.channel_763.SplashActivity;
import com.galderen.sdk_juhe.BFSDKManager;
import com.galderen.sdk_juhe.bean.EnterServerBean;
import com.galderen.sdk_juhe.utils.LoggerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The jobs, each driven as the player drives it: through MainActivity's buttons against the
 * channel SDK stand-in and the aggregation backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The action of the account-switch broadcast: logout is expected to send it once, and a test
     * sends it by hand after destroy to check that no receiver is left.
     */
    private static final String SWITCH_ACCOUNT = "com.galderen.sdk_channel.BFSDKChangeAccount";
    /**
     * Set only by tests that start a backend and null otherwise, which stopBackend checks before
     * stopping.
     */
    private JuheBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void startOpensTheGameScreenAndInitsTheChannel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(MainActivity.class, next).setup();
        // Searches every broadcast sent so far, since others may go out first; get() fails the
        // test when none has this action.
        Intent agreement = shadowOf(application()).getBroadcastIntents().stream()
                .filter(intent -> "permission.dialog".equals(intent.getAction())).findFirst().get();
        assertEquals("1", agreement.getStringExtra("content"));
    }

    @Test
    public void loginIsCheckedByTheBackend() throws Exception {
        // Starts the backend with registration open and no server closed.
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false);
        MainActivity activity = start().get();

        signIn(activity, "alice");
        assertEquals("alice", activity.getSharedPreferences("juhe", Context.MODE_PRIVATE)
                .getString("channelAccount", null));

        // An empty account is expected to fail with a toast naming userId, the field the backend
        // reports as missing for an empty value.
        login(activity, "");
        waitFor(() -> toastContains("登录失败"));
        assertTrue(ShadowToast.getTextOfLatestToast(), toastContains("userId"));

        activity.findViewById(R.id.btn_jh_login).performClick();
        // Cancelling the channel dialog is expected to report error -1 without any backend call,
        // so one idle of the looper is enough here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), toastContains("登录失败 error =-1"));
    }

    @Test
    public void withoutTheBackendLoginAndControlFail() {
        MainActivity activity = start().get();
        // No backend is running, so the login check cannot succeed, and the toast is expected to
        // carry "error =0".
        login(activity, "alice");
        waitFor(() -> toastContains("登录失败 error =0"));

        EnterServerBean bean = new EnterServerBean();
        bean.setServerid("1001");
        bean.setServername("区服1001");
        // A one-slot array lets the lambda store the answer; null means no answer has arrived yet.
        Boolean[] answer = {null};
        BFSDKManager.getInstance(activity).controlEntranceByServerId(activity, bean, canEnter -> answer[0] = canEnter);
        waitFor(() -> answer[0] != null);
        // With nothing listening, the post yields an empty reply, and the manager answers false.
        assertFalse(answer[0]);
    }

    @Test
    public void serverControlFollowsTheBackend() throws Exception {
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false);
        assertEquals("answer:true", control(R.id.btn_server_control, "区服管控返回"));
        backend.stop();
        // Restarted on the same port with server 1001 closed; stop must come first, or the port is
        // still bound.
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false, "1001");
        assertEquals("answer:false", control(R.id.btn_server_control, "区服管控返回"));
    }

    @Test
    public void registerControlFollowsTheBackend() throws Exception {
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false);
        assertEquals("answer:true", control(R.id.register_role, "注册管控返回"));
        backend.stop();
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, true);
        assertEquals("answer:false", control(R.id.register_role, "注册管控返回"));
    }

    @Test
    public void payHandsTheOrderToTheChannel() throws Exception {
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false);
        MainActivity activity = start().get();
        signIn(activity, "bob");

        activity.findViewById(R.id.btn_pay).performClick();
        // The trailing space keeps "amount=100" from matching a longer number such as 1000.
        assertTrue(logged("mchsdk", "amount=100 "));
        assertTrue(logged("mchsdk", "extra_param=763_bob "));
        assertTrue(logged("763 demo", "unpaid"));
        assertEquals("callback error= unpaid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutSwitchesTheAccountOnlyWhenSignedIn() throws Exception {
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false);
        MainActivity activity = start().get();
        signIn(activity, "carol");

        activity.findViewById(R.id.btn_jh_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("BFsdk", "切换账号广播接收成功:1"));

        // A second logout finds no account: it is expected to log 注销失败, and the count of 1 shows
        // it sent no second broadcast.
        activity.findViewById(R.id.btn_jh_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("763 demo", "注销失败"));
        assertEquals(1, shadowOf(application()).getBroadcastIntents().stream()
                .filter(intent -> SWITCH_ACCOUNT.equals(intent.getAction())).count());
    }

    @Test
    public void roleUploadFillsTheChannelDefaults() throws Exception {
        backend = JuheBackend.start(JuheBackend.DEFAULT_PORT, false);
        MainActivity activity = start().get();
        signIn(activity, "dave");

        activity.findViewById(R.id.btn_upload_role).performClick();
        // Expects the upload to fill roleCombat=5 and playerReserve=无 as defaults that the game
        // did not supply.
        assertTrue(logged("mchsdk", "roleCombat=5 playerReserve=无"));
        assertTrue(logged("763 demo", "角色上传成功"));
    }

    @Test
    public void exitCancelledInTheChannelDialog() {
        MainActivity activity = start().get();
        // exit is not forwarded by the manager, so a separate BFSDK is made; the null callback
        // shows that cancelling needs none.
        new BFSDK().exit(activity, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("763 demo", "取消退出游戏"));
    }

    @Test
    public void lifecycleReachesTheChannelAndDestroyUnregisters() {
        start().pause().stop().destroy();
        assertTrue(logged("mchsdk", "onPause"));
        assertTrue(logged("mchsdk", "onStop"));
        assertTrue(logged("mchsdk", "onDestroy"));

        // After destroy the account-switch receiver must be gone, so this broadcast must leave no
        // receipt line in the log.
        application().sendBroadcast(new Intent(SWITCH_ACCOUNT).putExtra("content", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("BFsdk", "切换账号广播接收成功"));
    }

    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps 登录 and types the account into the channel's login dialog. */
    private static void login(MainActivity activity, String account) {
        activity.findViewById(R.id.btn_jh_login).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and waits for the backend's check to pass. */
    private static void signIn(MainActivity activity, String account) {
        login(activity, account);
        waitFor(() -> toastContains("username =" + account));
    }

    /** Taps a control button and returns the answer that the manager logged for it. */
    private static String control(int button, String answerLog) {
        // Clearing the logs first makes the first matching line this tap's answer, not one left
        // over from an earlier call in the same test.
        ShadowLog.clear();
        start().get().findViewById(button).performClick();
        waitFor(() -> logged(LoggerUtils.TAG, answerLog));
        String msg = ShadowLog.getLogsForTag(LoggerUtils.TAG).stream()
                .filter(item -> item.msg.contains(answerLog)).findFirst().get().msg;
        // lastIndexOf keeps only the tail, so "区服管控返回code:200001  msg:...  answer:false" gives
        // "answer:false" whatever the message holds.
        return msg.substring(msg.lastIndexOf("answer:"));
    }

    /** Lets the background requests answer on the main thread until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                // Sleeping gives the worker thread time to finish its HTTP call; the idle that
                // follows runs the posted onPostExecute.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Matches a substring of any message under the tag, so the texts the tests look for need not
     * be whole lines.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static boolean toastContains(String text) {
        // Null until some toast has been shown, hence the null check.
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.contains(text);
    }
}
