/*
 * HN669SDK.onCreate calls onCreate on the callback set with setActivityCallback.
 */
package com.hn669.sdk;

/**
 * Receives the game activity's lifecycle through HN669SDK.
 */
public interface HN669ActivityCallback {

    void onCreate();
}
