/*
 * Both methods pass the tag and message unchanged to android.util.Log, at debug or error level.
 */
package com.hn669.sdk.log;

/**
 * The SDK's log, handed on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
