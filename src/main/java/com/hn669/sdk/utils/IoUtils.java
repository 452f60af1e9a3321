/*
 * Closes a stream, skipping null and ignoring any IOException, so a call in a finally block cannot
 * replace an earlier exception.
 */
package com.hn669.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }
}
