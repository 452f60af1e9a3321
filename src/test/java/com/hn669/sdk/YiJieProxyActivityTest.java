/*
 * Checks that a login before HN669SDK.onCreate answers code 3, and that once onCreate has started
 * the channel's init, the next login's first answer is code 4.
 */
package com.hn669.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YiJieProxyActivityTest {

    // Alone in its class, so it runs in a JVM of its own where the channel is not yet initialised.
    @Test
    public void loginWaitsForTheChannelInitThatOnCreateStarts() {
        YiJieProxySDKTest.Events events = new YiJieProxySDKTest.Events();
        // Sets the account that the next channel login returns, as loginAs in YiJieProxySDKTest
        // also does.
        System.setProperty("sfonline.account", "player1");
        // Init runs without onCreate, so the channel has not started its init yet.
        HN669SDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), events);
        HN669SDK.getInstance().getUser().login();
        assertEquals(Arrays.asList("result 3"), events);

        events.clear();
        HN669SDK.getInstance().onCreate();
        HN669SDK.getInstance().getUser().login();
        assertEquals("result 4", events.get(0));
    }
}
