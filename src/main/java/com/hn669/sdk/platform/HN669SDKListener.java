/*
 * HN669SDK's onResult, onLoginResult, onSwitchAccount and onLogout each call the matching method
 * here.
 */
package com.hn669.sdk.platform;

/**
 * The game's callbacks for SDK results.
 */
public interface HN669SDKListener {

    void onResult(int code, String msg);

    void onLoginResult(String json);

    void onSwitchAccount();

    void onLogout();
}
