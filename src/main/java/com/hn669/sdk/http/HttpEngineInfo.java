/*
 * Immutable set of one request's url, method, optional POST params and response handler, visible
 * only inside the http package.
 */
package com.hn669.sdk.http;

import com.hn669.sdk.http.handler.ResponseHanderInterface;
import com.hn669.sdk.http.params.PostRequestParams;
import com.hn669.sdk.http.requester.HttpRequester;

/**
 * What an HttpEngineTask sends and to whom it reports.
 */
class HttpEngineInfo {

    final String url;
    final HttpRequester.Method httpMethod;
    /**
     * May be null for GET, because HttpRequester writes a body only for a POST that has params.
     */
    final PostRequestParams requestParams;
    final ResponseHanderInterface handler;
    /**
     * Each info gets its own requester, which keeps no fields between calls.
     */
    final HttpRequester requester = new HttpRequester();

    HttpEngineInfo(String url, HttpRequester.Method httpMethod, PostRequestParams requestParams,
                   ResponseHanderInterface handler) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.requestParams = requestParams;
        this.handler = handler;
    }
}
