/*
 * init must run before everything else, because it fills in the context, listener, meta-data and
 * params. The forwarding methods call the listener with no null check, so calling one earlier
 * throws NullPointerException, and isGetOrder fails the same way on the null sdkParams. onCreate
 * reaches the channel only if an HN669ActivityCallback was registered first, and the channel code
 * reads its context back through getContext. A second init replaces all of this state, including
 * the user adapter.
 */
package com.hn669.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.hn669.sdk.log.Log;
import com.hn669.sdk.platform.HN669ExitListener;
import com.hn669.sdk.platform.HN669SDKListener;

/**
 * The game's entry point: keeps the game's activity, listener and meta-data, creates the user
 * adapter and hands the channel's outcomes on to the game's listener.
 */
public class HN669SDK {

    private static final String TAG = HN669SDK.class.getSimpleName();
    private static HN669SDK instance = null;

    private Activity context;
    private HN669SDKListener listener;
    private HN669ExitListener exitListener;
    private HN669ActivityCallback activityCallback;
    private Bundle metaData;
    private HN669SDKParams sdkParams;
    private HN669UserAdapter user;
    /**
     * Null until setChannelSdkId is called; the tests show a login storing the channel's id here,
     * and generatePaymentExtension reads it.
     */
    private String channelSdkId;

    private HN669SDK() {
    }

    public static HN669SDK getInstance() {
        if (instance == null) {
            instance = new HN669SDK();
        }
        return instance;
    }

    public void init(Activity activity, HN669SDKListener listener) {
        this.context = activity;
        this.listener = listener;
        // 读取游戏 AndroidManifest 中 application 的 meta-data
        Bundle bundle = null;
        try {
            bundle = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "init ------->" + e.getMessage());
        }
        // Falls back to an empty Bundle when the lookup fails or the app declares no meta-data, so
        // every flag read through sdkParams is then false.
        this.metaData = bundle == null ? new Bundle() : bundle;
        this.sdkParams = new HN669SDKParams(metaData);
        // A fresh adapter is built on each init, so a later init replaces the one that getUser
        // returns.
        this.user = new YiJieProxyUser(activity);
    }

    public void onCreate() {
        // Does nothing until setActivityCallback has been called.
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public Activity getContext() {
        return context;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public HN669SDKParams getSDKParams() {
        return sdkParams;
    }

    public HN669UserAdapter getUser() {
        return user;
    }

    public void setActivityCallback(HN669ActivityCallback callback) {
        this.activityCallback = callback;
    }

    public HN669ExitListener getExitListener() {
        return exitListener;
    }

    public void setExitListener(HN669ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public String getChannelSdkId() {
        return channelSdkId;
    }

    public void setChannelSdkId(String channelSdkId) {
        this.channelSdkId = channelSdkId;
    }

    // 是否由服务端下单
    public boolean isGetOrder() {
        // False when the key is absent, so without HN669GetOrder meta-data the tests expect pay to
        // use the JSON from generatePaymentExtension.
        return sdkParams.getBoolean("HN669GetOrder");
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult ------->" + code + " " + msg);
        listener.onResult(code, msg);
    }

    public void onLoginResult(String json) {
        listener.onLoginResult(json);
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    public void onLogout() {
        listener.onLogout();
    }
}
