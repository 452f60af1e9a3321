/* Stand-in for the channel SDK, which can't be had here. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {

    void onFailed(String msg);

    void onOderNo(String orderNo);

    void onSuccess(String orderNo);
}
