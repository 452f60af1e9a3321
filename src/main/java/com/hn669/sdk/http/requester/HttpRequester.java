/*
 * Makes a single HTTP call over HttpURLConnection: the enum's name becomes the request method, a
 * POST with params writes the encoded form body, and the response stream is returned for the
 * caller to read and close.
 */
package com.hn669.sdk.http.requester;

import com.hn669.sdk.http.params.PostRequestParams;
import com.hn669.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP request and returns the response body's stream. An error status throws an
 * IOException.
 */
public class HttpRequester {

    public enum Method {
        GET, POST
    }

    public InputStream getInputStream(String url, Method method, PostRequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        // A GET, or a POST without params, sends no body.
        if (method == Method.POST && params != null) {
            byte[] body = params.encode().getBytes("utf-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and its stream closed before getInputStream, which sends the
            // request and waits for the response.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                IoUtils.closeSilently(out);
            }
        }
        return connection.getInputStream();
    }
}
