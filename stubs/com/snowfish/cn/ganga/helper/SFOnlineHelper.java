/* Stand-in for the channel SDK, which can't be had here. */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {

    public static final String CHANNEL_ID = "stub-channel";
    private static final String TAG = "SFOnlineHelper";
    private static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.d(TAG, "onCreate");
        listener.onInitSuccess();
    }

    public static void setLoginListener(Context context, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Context context, String customParams) {
        // Login comes from the sfonline.account system property (default guest; an empty value
        // means failure) with a random UUID token, not from the channel's real login.
        String account = System.getProperty("sfonline.account", "guest");
        Log.d(TAG, "login " + customParams + " account: " + account);
        if (account.isEmpty()) {
            loginListener.onLoginFailed("login cancelled", customParams);
        } else {
            loginListener.onLoginSuccess(new SFOnlineUser(context.getPackageName(), CHANNEL_ID, account,
                    UUID.randomUUID().toString()), customParams);
        }
    }

    public static void logout(Context context, String customParams) {
        Log.d(TAG, "logout " + customParams);
        loginListener.onLogout(customParams);
    }

    public static void pay(Context context, int unitPrice, String itemName, int count, String customParams,
                           String callbackUrl, SFOnlinePayResultListener listener) {
        Log.d(TAG, "pay itemName: " + itemName + " unitPrice: " + unitPrice + " count: " + count
                + " customParams: " + customParams + " callbackUrl: " + callbackUrl);
        // Every payment fails here, while the real SDK charges through the channel.
        listener.onFailed("not paid: the stand-in channel takes no payment");
    }

    public static void setData(Context context, String key, String value) {
        Log.d(TAG, "setData " + key + ": " + value);
    }

    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) {
        Log.d(TAG, "setRoleData " + roleId + ", " + roleName + ", " + roleLevel + ", " + zoneId + ", " + zoneName);
    }

    public static void exit(Context context, SFOnlineExitListener listener) {
        Log.d(TAG, "exit: no exit dialog");
        listener.onNoExiterProvide();
    }
}
