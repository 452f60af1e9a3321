/*
 * Adapts the YiJieProxySDK singleton to HN669UserAdapter. Construction runs its initSDK with
 * HN669SDK's SDK parameters, and login, logout, submitExtraData and exit delegate to that same
 * singleton.
 */
package com.hn669.sdk;

import android.app.Activity;

import com.hn669.sdk.utils.Arrays;

public class YiJieProxyUser extends HN669UserAdapter {

    // 提供所有支持的接口标注
    private String[] supportedMethods = new String[]{"login", "logout", "submitExtraData", "exit"};

    public YiJieProxyUser(Activity activity) {
        YiJieProxySDK.getInstance().initSDK(HN669SDK.getInstance().getSDKParams());
    }

    @Override
    public void exit() {
        YiJieProxySDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String name) {
        return Arrays.contain(supportedMethods, name);
    }

    @Override
    public void login() {
        YiJieProxySDK.getInstance().login();
    }

    @Override
    public void logout() {
        YiJieProxySDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(HN669UserExtraData extraData) {
        YiJieProxySDK.getInstance().submitExtraData(extraData);
    }
}
