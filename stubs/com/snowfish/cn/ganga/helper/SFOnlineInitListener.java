/* Stand-in for the channel SDK, which can't be had here. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {

    void onInitSuccess();

    void onInitFailed(String msg);
}
