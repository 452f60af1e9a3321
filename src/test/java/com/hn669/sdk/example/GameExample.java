/*
 * Walk-through of the game's side of the SDK. ShadowLog sends every log line, including the
 * channel helper's, to standard output, and each listener method prints what the game receives, so
 * the run shows calls and answers interleaved.
 */
package com.hn669.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.hn669.sdk.HN669PayParams;
import com.hn669.sdk.HN669SDK;
import com.hn669.sdk.HN669UserExtraData;
import com.hn669.sdk.YiJieProxySDK;
import com.hn669.sdk.platform.HN669SDKListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part: init, login, role data, pay, logout and exit, printing what the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the game's AndroidManifest would give them
        Bundle metaData = new Bundle();
        metaData.putString("YiJiePayNotifyUrl", "http://pay.game.test/yijie");
        metaData.putBoolean("YiJiePayChangeName", true);
        // Put into the shadow package info before init, because init reads the meta-data through
        // the PackageManager.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;

        HN669SDK sdk = HN669SDK.getInstance();
        sdk.init(activity, new HN669SDKListener() {
            public void onResult(int code, String msg) {
                System.out.println("GAME onResult: " + code + " " + msg);
            }

            public void onLoginResult(String json) {
                System.out.println("GAME onLoginResult: " + json);
            }

            public void onSwitchAccount() {
                System.out.println("GAME onSwitchAccount");
            }

            public void onLogout() {
                System.out.println("GAME onLogout");
            }
        });
        // Set before exit is called; per HN669ExitListener, it is asked to close the game only
        // when the channel offers no exit dialog.
        sdk.setExitListener(() -> System.out.println("GAME onGameExit: the game closes itself"));
        // Must come after init, because the channel's init takes the activity from
        // HN669SDK.getContext.
        sdk.onCreate();
        // Login comes before role data and pay, which answer 7 when nobody is logged in.
        sdk.getUser().login();

        HN669UserExtraData role = new HN669UserExtraData();
        // Type 3 is the enter-game report from the class note; the tests expect it to send several
        // channel events.
        role.setDataType(3);
        role.setRoleID("10001");
        role.setRoleName("勇者");
        role.setRoleLevel("12");
        role.setServerID(3);
        role.setServerName("三区");
        sdk.getUser().submitExtraData(role);

        HN669PayParams pay = new HN669PayParams();
        pay.setProductName("60钻石");
        pay.setProductDesc("购买60钻石");
        // With no HN669GetOrder meta-data, pay uses the JSON pass-through, where these values
        // appear as price 600 and buyNum 1.
        pay.setPrice(600);
        pay.setBuyNum(1);
        pay.setOrderID("20261216-0001");
        pay.setPayNotifyUrl("http://game.test/notify");
        YiJieProxySDK.getInstance().pay(pay);

        sdk.getUser().logout();
        sdk.getUser().exit();
    }
}
