/*
 * HttpEngineTaskTest expects onSendRequest first, then exactly one of success, exception or
 * cancel, each carrying the task's id.
 */
package com.hn669.sdk.http.handler;

/**
 * Receives an HTTP task's outcome, keyed by the task's id.
 */
public interface ResponseHanderInterface {

    void onSendRequest(int taskId);

    void onResponseSuccess(int taskId, String response);

    void onException(int taskId, Exception e);

    void onCancel(int taskId);
}
