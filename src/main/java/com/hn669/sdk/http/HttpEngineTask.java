/*
 * Runs one HTTP GET or POST through an HttpRequester on whatever thread executes it, decoding the
 * response as UTF-8 text in 1024-char chunks. Progress is reported to an optional handler, keyed
 * by a numeric task id: send, success with the full body, exception, or cancel. Cancellation comes
 * from cancel() or a thread interrupt and is checked between reads. Afterwards the streams are
 * closed and the task id is passed to HttpEngine.cancelTask.
 */
package com.hn669.sdk.http;

import com.hn669.sdk.http.handler.ResponseHanderInterface;
import com.hn669.sdk.http.params.PostRequestParams;
import com.hn669.sdk.http.requester.HttpRequester;
import com.hn669.sdk.log.Log;
import com.hn669.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HttpEngineTask implements Runnable {

    private static class TaskCancelledException extends Exception {

    }

    /**
     * Supplies task ids from a shared static counter: the first id is 1, and once incrementing
     * wraps past Integer.MAX_VALUE to a negative value the counter resets and returns 0.
     */
    private static class EngineTaskCount {
        private static int count = 0;

        public static int next() {
            count++;
            if (count < 0) {
                count = 0;
            }
            return count;
        }
    }

    private static final String TAG = HttpEngineTask.class.getSimpleName();
    private final int taskId;
    private final HttpEngineInfo engineInfo;
    /**
     * Set by cancel() from any thread; the running task only notices it at its next
     * checkTaskCancelled call.
     */
    private AtomicBoolean isCanceled = new AtomicBoolean(false);
    private final HttpRequester httpRequester;
    private final ResponseHanderInterface handler;

    private HttpEngineTask(HttpEngineInfo info) {
        this.httpRequester = info.requester;
        this.handler = info.handler;
        this.engineInfo = info;
        this.taskId = EngineTaskCount.next();
    }

    /**
     * Throwing rather than returning a flag makes run() jump straight to its cancel branch,
     * skipping the success callback.
     */
    private void checkTaskCancelled() throws TaskCancelledException {
        if (isTaskInterrupted() || isCancelledTask()) {
            throw new TaskCancelledException();
        }
    }

    protected static HttpEngineTask createHttpEngineTask(String url, HttpRequester.Method method, PostRequestParams params,
                                                         ResponseHanderInterface handler) {
        HttpEngineInfo info = new HttpEngineInfo(url, method, params, handler);
        return new HttpEngineTask(info);
    }

    public static HttpEngineTask createHttpGetEngineTask(String url, ResponseHanderInterface handler) {
        return HttpEngineTask.createHttpEngineTask(url, HttpRequester.Method.GET, null, handler);
    }

    public static HttpEngineTask createHttpPostEngineTask(String url, PostRequestParams params,
                                                          ResponseHanderInterface handler) {
        return HttpEngineTask.createHttpEngineTask(url, HttpRequester.Method.POST, params, handler);
    }

    private boolean isCancelledTask() {
        return isCanceled.get();
    }

    private boolean isTaskInterrupted() {
        boolean interrupt = false;
        // Thread.interrupted clears the interrupt flag, so the interrupt is consumed here and
        // later code on the same thread no longer sees it.
        if (Thread.interrupted()) {
            Log.d(TAG, "isTaskInterrupted ---> Thread is interrupted.");
            interrupt = true;
        }
        return interrupt;
    }

    public final void cancel() {
        this.isCanceled.set(true);
    }

    public final int getCurrentTaskId() {
        return this.taskId;
    }

    @Override
    public void run() {
        // onSendRequest fires before any network work; every callback in run() is skipped when no
        // handler was given.
        if (this.handler != null) {
            this.handler.onSendRequest(this.taskId);
        }
        InputStream ins = null;
        InputStreamReader isr = null;
        StringBuilder sb = new StringBuilder();
        try {
            ins = this.httpRequester.getInputStream(engineInfo.url, engineInfo.httpMethod,
                    engineInfo.requestParams);
            // 输入流读取
            isr = new InputStreamReader(ins, "utf-8");
            // Cancellation is checked after the stream opens and after each chunk. A cancelled
            // task therefore stops within one chunk, but this flag does not break a blocking open
            // or read.
            checkTaskCancelled();
            int length = -1;
            char[] tmp = new char[1024];
            while ((length = isr.read(tmp)) != -1) {
                sb.append(tmp, 0, length);
                checkTaskCancelled();
            }
            // The body is delivered only after the stream ends; an empty response gives an empty
            // string.
            if (this.handler != null) {
                this.handler.onResponseSuccess(this.taskId, sb.toString());
            }
            Log.d(TAG, "run ---> response result: " + sb.toString());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "run ---> UnsupportedEncodingException");
            if (this.handler != null) {
                this.handler.onException(this.taskId, e);
            }
        } catch (IOException e) {
            Log.e(TAG, "run ---> IOException");
            if (this.handler != null) {
                this.handler.onException(this.taskId, e);
            }
        } catch (TaskCancelledException e) {
            Log.e(TAG, "run ---> TaskCancelledException");
            if (this.handler != null) {
                this.handler.onCancel(this.taskId);
            }
        } finally {
            // Cleanup runs on success, failure and cancel alike: the reader is closed before the
            // stream it wraps, then this task's id is passed to HttpEngine.cancelTask.
            IoUtils.closeSilently(isr);
            IoUtils.closeSilently(ins);
            // 自动移除前，应该回收该资源
            HttpEngine.getInstance().cancelTask(this.taskId);
        }
    }
}
