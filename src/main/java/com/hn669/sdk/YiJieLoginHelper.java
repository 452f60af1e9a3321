/*
 * Process-wide store of channel state held in a static instance, so it outlives a new
 * HN669SDK.init in the same process. YiJieProxyActivity sets initSuccess when the channel's init
 * succeeds.
 */
package com.hn669.sdk;

import android.text.TextUtils;

import com.snowfish.cn.ganga.helper.SFOnlineUser;

/**
 * Holds the channel's init result, the login state and the logged-in user.
 */
public class YiJieLoginHelper {

    private static YiJieLoginHelper instance = null;
    /**
     * Stays false if the channel's init fails, because only the success path sets it.
     */
    private boolean initSuccess = false;
    private boolean login = false;
    private SFOnlineUser onlineUser;

    private YiJieLoginHelper() {
    }

    public static YiJieLoginHelper getInstance() {
        if (instance == null) {
            instance = new YiJieLoginHelper();
        }
        return instance;
    }

    /**
     * True when no user is stored yet or the stored one has the same channel user id.
     */
    public boolean equalsAccount(SFOnlineUser user) {
        // user must not be null. For example, a stored id "player1" compared with "player2" gives
        // false, while TextUtils.equals treats two null ids as equal.
        return onlineUser == null || TextUtils.equals(onlineUser.getChannelUserId(), user.getChannelUserId());
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public SFOnlineUser getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(SFOnlineUser onlineUser) {
        this.onlineUser = onlineUser;
    }
}
