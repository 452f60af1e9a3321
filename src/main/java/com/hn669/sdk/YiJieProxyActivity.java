/*
 * Passes the activity's creation on to the channel's init; HN669SDK.init must run first, because
 * the context comes from there.
 */
package com.hn669.sdk;

import com.hn669.sdk.log.Log;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;

/**
 * Starts the channel SDK's init when the game activity is created.
 */
public class YiJieProxyActivity implements HN669ActivityCallback {

    private static final String TAG = YiJieProxyActivity.class.getSimpleName();

    @Override
    public void onCreate() {
        SFOnlineHelper.onCreate(HN669SDK.getInstance().getContext(), new SFOnlineInitListener() {

            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess ------->");
                // Only success is recorded; the tests expect a login made before this point to
                // answer result 3.
                YiJieLoginHelper.getInstance().setInitSuccess(true);
            }

            @Override
            public void onInitFailed(String msg) {
                Log.d(TAG, "onInitFailed ------->" + msg);
                // A failure reaches the game as code 2 and leaves initSuccess unchanged.
                HN669SDK.getInstance().onResult(2, "init failed");
            }
        });
    }
}
