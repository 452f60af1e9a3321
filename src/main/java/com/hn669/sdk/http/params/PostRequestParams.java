/*
 * Collects form fields in insertion order and turns them into an application/x-www-form-urlencoded
 * body.
 */
package com.hn669.sdk.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of a POST request.
 */
public class PostRequestParams {

    /**
     * LinkedHashMap keeps the order of the puts; putting a key again replaces its value but keeps
     * its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    // URL 编码（UTF-8）的表单内容
    public String encode() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are encoded separately, so an & or = inside a value cannot split a
            // field, and a space becomes +, so "a b" gives "a+b".
            sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "utf-8"));
        }
        return sb.toString();
    }
}
