/* Stand-in for the channel SDK, which can't be had here. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {

    void onNoExiterProvide();

    void onSDKExit(boolean isExit);
}
