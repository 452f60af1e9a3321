/*
 * Drives the user adapter and YiJieProxySDK through HN669SDK under Robolectric. It checks the
 * codes and JSON that the game's listener gets, recorded in Events, and the lines the channel
 * helper logs under the tag SFOnlineHelper, read back through sent. The codes seen include 0 with
 * no network, 4 before a login's JSON, 5 for an empty account, 7 when nobody is logged in and 11
 * after pay.
 */
package com.hn669.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.hn669.sdk.platform.HN669SDKListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YiJieProxySDKTest {

    /** What the game's listener receives, one line a callback. */
    static class Events extends ArrayList<String> implements HN669SDKListener {
        public void onResult(int code, String msg) {
            add("result " + code);
        }

        public void onLoginResult(String json) {
            add("login " + json);
        }

        public void onSwitchAccount() {
            add("switch");
        }

        public void onLogout() {
            add("logout");
        }
    }

    private final Events events = new Events();
    private Activity activity;

    /** Inits as the game does with the given meta-data, then logs in as player1 from any earlier state. */
    private HN669UserAdapter start(Bundle metaData) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Writes the meta-data into the shadow package info before init, because init reads it
        // from the PackageManager.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        HN669SDK.getInstance().init(activity, events);
        HN669SDK.getInstance().onCreate();
        // Done twice: if an earlier test left another account stored, the first round can be taken
        // as a switch, as anotherAccountIsASwitchAndTheNextLoginReturnsIt shows, and the second
        // then ends in a plain login.
        loginAs("player1");
        loginAs("player1");
        // Drops the events from start so that each test asserts only its own.
        events.clear();
        return HN669SDK.getInstance().getUser();
    }

    private void loginAs(String account) {
        // The account the channel's login returns; loginAnswersCancelAndNoNetwork expects an empty
        // one to answer 5.
        System.setProperty("sfonline.account", account);
        HN669SDK.getInstance().getUser().logout();
        HN669SDK.getInstance().getUser().login();
    }

    /** What reached the channel since the start of the test. */
    private static List<String> sent() {
        List<String> lines = new ArrayList<>();
        // ShadowLog keeps every log line of the test, so this list also includes the channel calls
        // made during start.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SFOnlineHelper")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static String lastSent() {
        List<String> lines = sent();
        // Throws if nothing has been logged.
        return lines.get(lines.size() - 1);
    }

    private static HN669PayParams payParams() {
        HN669PayParams params = new HN669PayParams();
        params.setProductName("60钻石");
        params.setProductDesc("购买60钻石");
        params.setOrderID("order-1");
        params.setPayNotifyUrl("http://game.test/notify");
        return params;
    }

    private static HN669UserExtraData role(int type, String roleName) {
        HN669UserExtraData data = new HN669UserExtraData();
        data.setDataType(type);
        data.setRoleID("r1");
        data.setRoleName(roleName);
        data.setRoleLevel("0");
        data.setServerName("一区");
        return data;
    }

    @Test
    public void loginDeliversTheAccountAndUpdatesTheChannelSdkId() throws Exception {
        start(new Bundle());
        // Cleared first, so the final assertion shows that this login itself stores
        // SFOnlineHelper.CHANNEL_ID.
        HN669SDK.getInstance().setChannelSdkId(null);
        HN669SDK.getInstance().getUser().login();

        // Logging in while already logged in first reports a logout, then code 4, and then the
        // login JSON.
        assertEquals(Arrays.asList("logout", "result 4"), events.subList(0, 2));
        // Strips the "login " prefix that Events adds.
        JSONObject json = new JSONObject(events.get(2).substring("login ".length()));
        assertEquals(activity.getPackageName(), json.getString("appId"));
        assertEquals(SFOnlineHelper.CHANNEL_ID, json.getString("channelId"));
        assertEquals("player1", json.getString("userId"));
        assertFalse(json.getString("token").isEmpty());
        assertEquals(SFOnlineHelper.CHANNEL_ID, HN669SDK.getInstance().getChannelSdkId());
    }

    @Test
    public void loginAnswersCancelAndNoNetwork() {
        start(new Bundle());
        loginAs("");
        assertEquals(Arrays.asList("logout", "result 5"), events);

        events.clear();
        // With no active network, HN669SDKTools.isNetworkAvailable is false, and login then
        // answers 0 with no other event.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HN669SDK.getInstance().getUser().login();
        assertEquals(Arrays.asList("result 0"), events);
    }

    @Test
    public void anotherAccountIsASwitchAndTheNextLoginReturnsIt() {
        start(new Bundle());
        loginAs("player2");
        assertEquals(Arrays.asList("logout", "switch"), events);

        events.clear();
        // Counted first, so the assertion below shows that the second login never reached the
        // channel.
        int channelCalls = sent().size();
        HN669SDK.getInstance().getUser().login();
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("\"userId\":\"player2\""));
        assertEquals(channelCalls, sent().size());
    }

    @Test
    public void afterLogoutPayAndRoleDataAnswerNotLoggedIn() {
        HN669UserAdapter user = start(new Bundle());
        // Once logged out, pay and role data each answer 7.
        user.logout();
        YiJieProxySDK.getInstance().pay(payParams());
        user.submitExtraData(role(3, "勇者"));
        assertEquals(Arrays.asList("logout", "result 7", "result 7"), events);
    }

    @Test
    public void payHandsTheChannelTheNameUrlAndCustomThatTheSettingsChoose() {
        // With HN669GetOrder set, the custom params are only the order id, and YiJiePayNotifyUrl
        // replaces the game's notify URL.
        Bundle metaData = new Bundle();
        metaData.putBoolean("YiJiePayChangeName", true);
        metaData.putBoolean("HN669GetOrder", true);
        metaData.putString("YiJiePayNotifyUrl", "http://pay.test/yijie");
        start(metaData);
        YiJieProxySDK.getInstance().pay(payParams());
        // Price and buyNum were never set, so the unit price and count are 0.
        assertEquals("pay itemName: 60钻石 unitPrice: 0 count: 0 customParams: order-1 callbackUrl: http://pay.test/yijie",
                lastSent());
        assertEquals(Arrays.asList("result 11"), events);

        // An https URL is expected to pass through unchanged.
        metaData.putString("YiJiePayNotifyUrl", "https://pay.test/yijie");
        // Each start runs init again, so the changed meta-data is read afresh.
        start(metaData);
        YiJieProxySDK.getInstance().pay(payParams());
        assertTrue(lastSent().endsWith("callbackUrl: https://pay.test/yijie"));

        // Without flags, the custom params are the JSON from generatePaymentExtension and the
        // callback URL is the game's payNotifyUrl.
        start(new Bundle());
        HN669PayParams params = payParams();
        params.setProductName("月卡");
        YiJieProxySDK.getInstance().pay(params);
        // The channelSdkId here is the one stored by the logins in start.
        assertEquals("pay itemName: 月卡 unitPrice: 0 count: 0 customParams: {\"channelSdkId\":\"stub-channel\","
                + "\"orderID\":\"order-1\",\"productName\":\"月卡\",\"price\":0,\"buyNum\":0} callbackUrl: http://game.test/notify",
                lastSent());
    }

    @Test
    public void roleDataSendsTheEventsOfItsTypeWithDefaults() {
        HN669UserAdapter user = start(new Bundle());
        // Counting first skips the lines logged during start.
        int before = sent().size();
        user.submitExtraData(role(3, "null"));
        user.submitExtraData(role(2, "勇者"));
        // A create-role report with an empty name is expected to send nothing, which is why only
        // five lines follow.
        user.submitExtraData(role(2, ""));
        List<String> lines = sent().subList(before, sent().size());
        // Shared prefix: the name "null" becomes NoRoleName, the level "0" becomes "1", and the
        // unset server id 0 becomes zoneId 1.
        String json = "{\"roleId\":\"r1\",\"roleName\":\"NoRoleName\",\"roleLevel\":\"1\",\"zoneId\":1,";
        assertEquals(5, lines.size());
        assertTrue(lines.get(0).startsWith("setData enterServer: " + json));
        assertTrue(lines.get(1).startsWith("setData enterGame: " + json));
        assertTrue(lines.get(2).startsWith("setData gamestart: " + json));
        // setRoleData gets the raw values instead: the name as given and 0 for the numbers that
        // were never set.
        assertEquals("setRoleData r1, null, 0, 0, 一区", lines.get(3));
        assertTrue(lines.get(4).startsWith("setData createrole: {\"roleId\":\"r1\",\"roleName\":\"勇者\""));
    }

    @Test
    public void exitWithoutAChannelDialogAsksTheGame() {
        HN669UserAdapter user = start(new Bundle());
        // Records the exit callback in events; with no channel exit dialog, the adapter is
        // expected to call it.
        HN669SDK.getInstance().setExitListener(() -> events.add("exit"));
        user.exit();
        assertEquals(Arrays.asList("exit"), events);
    }

    @Test
    public void theAdapterReportsWhichMethodsItSupports() {
        HN669UserAdapter user = start(new Bundle());
        assertTrue(user.isSupportMethod("login"));
        assertFalse(user.isSupportMethod("pay"));
    }
}
