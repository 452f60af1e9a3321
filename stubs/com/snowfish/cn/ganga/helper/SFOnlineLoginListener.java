/* Stand-in for the channel SDK, which can't be had here. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {

    void onLoginSuccess(SFOnlineUser user, Object customParams);

    void onLoginFailed(String msg, Object customParams);

    void onLogout(Object customParams);
}
