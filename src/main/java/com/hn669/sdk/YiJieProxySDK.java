/*
 * Bridges the HN669SDK facade to the SFOnlineHelper channel SDK through a lazily created
 * singleton. initSDK registers a login listener, and login, logout, pay, submitExtraData and exit
 * forward requests to SFOnlineHelper using the context held by HN669SDK. Results come back through
 * listener callbacks. These update YiJieLoginHelper's login state and report to HN669SDK as
 * numeric result codes, login JSON, or switch-account and logout notices. The isSwitchAccount flag
 * links the two halves: a login callback for a different account sets it, and the next login()
 * call delivers that stored user instead of starting a new channel login. initSDK must run first
 * so the listener exists.
 */
package com.hn669.sdk;

import android.os.Process;
import android.text.TextUtils;

import com.hn669.sdk.log.Log;
import com.hn669.sdk.platform.HN669ExitListener;
import com.hn669.sdk.utils.HN669GUtils;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class YiJieProxySDK {

    private static final String TAG = YiJieProxySDK.class.getSimpleName();
    private static YiJieProxySDK instance = null;
    /**
     * Set when a login callback carries an account that YiJieLoginHelper does not match. Cleared
     * when a matching login arrives or when login() delivers the switched user's result.
     */
    private boolean isSwitchAccount = false;

    private YiJieProxySDK() {
    }

    // 去掉计费标题中的‘购买’关键字
    private String generateNewProductName(String origin) {
        // Null or empty input is returned unchanged; otherwise every occurrence of the keyword is
        // removed, so a description that contains it twice loses both.
        if (!TextUtils.isEmpty(origin)) {
            return origin.replace("购买", "");
        }
        return origin;
    }

    public static YiJieProxySDK getInstance() {
        if (instance == null) {
            instance = new YiJieProxySDK();
        }
        return instance;
    }

    /**
     * The finally block updates the channel SDK id even when building the JSON throws, so the id
     * is replaced whenever a login result is built, including when login() later replays a stored
     * user.
     */
    private String getLoginUserJsonString(SFOnlineUser user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", user.getProductCode());
            jsonObject.put("channelId", user.getChannelId());
            jsonObject.put("userId", user.getChannelUserId());
            jsonObject.put("token", user.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getLoginUserJsonString ------->" + e.getLocalizedMessage());
        } finally {
            // 登录成功后用渠道返回的id更新渠道sdk id
            HN669SDK.getInstance().setChannelSdkId(user.getChannelId());
        }
        return jsonObject.toString();
    }

    /**
     * Fills missing role values with placeholders instead of sending blanks. For example, a role
     * level of "0" becomes "1", a server ID of -3 becomes zone 1, and a creation time of 0 becomes
     * the current Unix time in seconds, sent as a string.
     */
    private String getRoleJsonString(HN669UserExtraData eData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roleId", eData.getRoleID());
            String roleName = eData.getRoleName();
            jsonObject.put("roleName", (TextUtils.isEmpty(roleName) || TextUtils.equals("null", roleName)) ? "NoRoleName" : roleName);
            String roleLevel = eData.getRoleLevel();
            jsonObject.put("roleLevel", (TextUtils.isEmpty(roleLevel) || TextUtils.equals("0", roleLevel)) ? "1" : roleLevel);
            int serverId = eData.getServerID();
            jsonObject.put("zoneId", serverId <= 0 ? 1 : serverId);
            // 区服名称
            String serverName = eData.getServerName();
            jsonObject.put("zoneName", (TextUtils.isEmpty(serverName) || TextUtils.equals("null", serverName)) ? "NoZoneName" : serverName);
            // 用户所有充值的虚拟币余额
            jsonObject.put("balance", eData.getMoneyNum());
            String vip = eData.getVip();
            jsonObject.put("vip", (TextUtils.isEmpty(vip) || TextUtils.equals("0", vip)) ? "1" : vip);
            // 工会或帮派
            String partyName = eData.getPartyName();
            // A party name that is empty, the text "null" or 无 is replaced; role and zone names
            // use the same empty-or-"null" test with English placeholders.
            jsonObject.put("partyName", (TextUtils.isEmpty(partyName) || TextUtils.equals("null", partyName) || TextUtils.equals("无", partyName)) ? "无帮派" : partyName);

            long rCreateTime = eData.getRoleCreateTime();
            // 角色创建时间 字符串类型
            jsonObject.put("roleCTime", String.valueOf(rCreateTime <= 0 ? System.currentTimeMillis() / 1000 : rCreateTime));
            long rLevelTime = eData.getRoleLevelUpTime();
            // 角色升级时间 字符串类型
            jsonObject.put("roleLevelMTime", String.valueOf(rLevelTime <= 0 ? System.currentTimeMillis() / 1000 : rLevelTime));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "getRoleJsonString ------->" + e.getLocalizedMessage());
        }

        return jsonObject.toString();
    }

    public void exit() {
        // The channel drives the exit flow. onNoExiterProvide hands the decision to the game's
        // HN669ExitListener, if one is set. onSDKExit(true) finishes the activity and kills the
        // process, while false leaves the game running.
        SFOnlineHelper.exit(HN669SDK.getInstance().getContext(), new SFOnlineExitListener() {

            @Override
            public void onNoExiterProvide() {
                HN669ExitListener exitListener = HN669SDK.getInstance().getExitListener();
                if (exitListener != null) {
                    exitListener.onGameExit();
                }
            }

            @Override
            public void onSDKExit(boolean isExit) {
                if (isExit) {
                    HN669SDK.getInstance().getContext().finish();
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }

    public void initSDK(final HN669SDKParams params) {
        try {
            Log.d(TAG, "initSDK ----->");
            // The activity callback is set before the login listener. If either step throws, the
            // exception is caught and code 2 with "init failed" is reported.
            HN669SDK.getInstance().setActivityCallback(new YiJieProxyActivity());
            SFOnlineHelper.setLoginListener(HN669SDK.getInstance().getContext(), new SFOnlineLoginListener() {

                @Override
                public void onLoginSuccess(SFOnlineUser user, Object obj) {
                    // Both branches mark the helper logged in and store the user, so later pay and
                    // submitExtraData calls pass their login check. equalsAccount only decides
                    // which result is raised.
                    if (YiJieLoginHelper.getInstance().equalsAccount(user)) {
                        isSwitchAccount = false;
                        YiJieLoginHelper.getInstance().setLogin(true);
                        YiJieLoginHelper.getInstance().setOnlineUser(user);
                        HN669SDK.getInstance().onResult(4, "login success");
                        HN669SDK.getInstance().onLoginResult(getLoginUserJsonString(user));
                    } else {
                        // On a switch only onSwitchAccount is raised here; the login JSON for this
                        // user is sent later, when the game calls login() and the isSwitchAccount
                        // branch returns it.
                        isSwitchAccount = true;
                        YiJieLoginHelper.getInstance().setLogin(true);
                        YiJieLoginHelper.getInstance().setOnlineUser(user);
                        HN669SDK.getInstance().onSwitchAccount();
                    }

                }

                @Override
                public void onLoginFailed(String msg, Object obj) {
                    // Failure and logout both clear the login flag, so pay and submitExtraData
                    // report code 7 until the next successful login callback.
                    YiJieLoginHelper.getInstance().setLogin(false);
                    HN669SDK.getInstance().onResult(5, "login failed");
                }

                @Override
                public void onLogout(Object obj) {
                    YiJieLoginHelper.getInstance().setLogin(false);
                    HN669SDK.getInstance().onLogout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "initSDK exception" + e.getMessage());
            HN669SDK.getInstance().onResult(2, "init failed");
        }
    }

    /**
     * Checks run in order: no network reports code 0, unfinished initialization reports code 3,
     * and only then is the login state examined.
     */
    public void login() {
        if (!HN669SDKTools.isNetworkAvailable(HN669SDK.getInstance().getContext())) {
            HN669SDK.getInstance().onResult(0, "The network now is unavailable");
        } else if (!YiJieLoginHelper.getInstance().isInitSuccess()) {
            HN669SDK.getInstance().onResult(3, "The application initialization is not completed.");
        } else {
            Log.d(TAG, "login --------> isSwitchAccount: " + isSwitchAccount);
            if (YiJieLoginHelper.getInstance().isLogin()) {
                Log.d(TAG, "login --------> is login true");
                // After an account switch, the stored user is reported directly and the flag is
                // cleared. A second login() call therefore falls through to logout and a fresh
                // channel login.
                if (isSwitchAccount) {
                    SFOnlineUser user = YiJieLoginHelper.getInstance().getOnlineUser();
                    isSwitchAccount = false;
                    HN669SDK.getInstance().onLoginResult(getLoginUserJsonString(user));
                    return;
                } else {
                    // 已经登录过，先登出再重新登录
                    logout();
                }
            }
            Log.d(TAG, "login --------> start login");
            // The outcome arrives asynchronously through the listener set in initSDK, not as a
            // return value.
            SFOnlineHelper.login(HN669SDK.getInstance().getContext(), "Login");
        }
    }

    public void logout() {
        Log.d(TAG, "logout -------->");
        SFOnlineHelper.logout(HN669SDK.getInstance().getContext(), "LoginOut");
    }

    /**
     * A logged-in user is required, otherwise code 7 is reported. The listener maps failure to
     * code 11 with the channel message and success to code 10 with the order number, while
     * onOderNo only logs.
     */
    public void pay(HN669PayParams payParams) {
        if (!YiJieLoginHelper.getInstance().isLogin()) {
            HN669SDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
        } else {
            String goodName = null;
            // With the YiJiePayChangeName flag, the product description, stripped of the purchase
            // keyword, is sent as the goods name instead of the product name.
            if (HN669SDK.getInstance().getSDKParams().getBoolean("YiJiePayChangeName")) {
                goodName = generateNewProductName(payParams.getProductDesc());
            } else {
                goodName = payParams.getProductName();
            }

            Log.d(TAG, "pay -------->productName: " + goodName);
            // 支付回调地址，meta-data中未配置http/https地址时使用支付参数中的地址
            String callbackInfo = HN669SDK.getInstance().getMetaData().getString("YiJiePayNotifyUrl", "");
            if (TextUtils.isEmpty(callbackInfo) || !(callbackInfo.startsWith("http://") || callbackInfo.startsWith("https://"))) {
                callbackInfo = payParams.getPayNotifyUrl();
            }

            // 透传参数：服务端下单时为订单号，否则为生成的支付扩展串
            String custom = HN669SDK.getInstance().isGetOrder() ? payParams.getOrderID() : HN669GUtils
                    .generatePaymentExtension(payParams);

            SFOnlineHelper.pay(HN669SDK.getInstance().getContext(), payParams.getPrice(),
                    goodName, payParams.getBuyNum(), custom, callbackInfo,
                    new SFOnlinePayResultListener() {

                        @Override
                        public void onFailed(String msg) {
                            HN669SDK.getInstance().onResult(11, msg);
                            Log.d(TAG, "pay onFailed--------> " + msg);
                        }

                        @Override
                        public void onOderNo(String orderNo) {
                            Log.d(TAG, "pay onOderNo--------> " + orderNo);
                        }

                        @Override
                        public void onSuccess(String orderNo) {
                            HN669SDK.getInstance().onResult(10, orderNo);
                            Log.d(TAG, "pay onSuccess--------> " + orderNo);
                        }
                    });
        }
    }

    /**
     * Data is forwarded only when logged in and both role name and server name are non-empty and
     * not 无. When the names fail this test, nothing is sent and nothing is reported.
     */
    public void submitExtraData(HN669UserExtraData eData) {
        if (!YiJieLoginHelper.getInstance().isLogin()) {
            HN669SDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
        } else if (!TextUtils.isEmpty(eData.getRoleName()) && !TextUtils.equals("无", eData.getRoleName()) && !TextUtils.isEmpty(eData.getServerName()) && !TextUtils.equals("无", eData.getServerName())) {
            // Type 1 sends enterServer, 2 sends createrole and 4 sends levelup. Type 3 sends
            // enterServer, enterGame and gamestart in that order, then setRoleData. Any other type
            // is only logged.
            switch (eData.getDataType()) {
                case 1:
                    SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "enterServer", getRoleJsonString(eData));

                    break;
                case 2:
                    SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "createrole", getRoleJsonString(eData));

                    break;
                case 4:
                    SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "levelup", getRoleJsonString(eData));

                    break;
                case 3:
                    SFOnlineHelper
                            .setData(HN669SDK.getInstance().getContext(), "enterServer", getRoleJsonString(eData));
                    SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "enterGame", getRoleJsonString(eData));
                    SFOnlineHelper.setData(HN669SDK.getInstance().getContext(), "gamestart", getRoleJsonString(eData));
                    // setRoleData receives the raw role values rather than the placeholder-filled
                    // JSON, so a level of "0" or a server ID of 0 is passed through as "0".
                    SFOnlineHelper.setRoleData(HN669SDK.getInstance().getContext(), eData.getRoleID(),
                            eData.getRoleName(), eData.getRoleLevel(), String.valueOf(eData.getServerID()), eData.getServerName());

                    break;
                default:
                    Log.d(TAG, "submitExtraData ----->No special treatment.");
                    break;
            }
        }

    }

}
