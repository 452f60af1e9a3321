/*
 * One shared engine: execute records each task under its id and then submits it to a cached pool,
 * which starts a new thread whenever none is idle.
 */
package com.hn669.sdk.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HTTP tasks on a thread pool and holds each by its id until it ends or is cancelled.
 */
public final class HttpEngine {

    private static HttpEngine instance = null;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<Integer, HttpEngineTask> tasks = new ConcurrentHashMap<>();

    private HttpEngine() {
    }

    public static synchronized HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    public void execute(HttpEngineTask task) {
        // Registered before submission so that cancelTask can find a task that has not started
        // yet; a reused id replaces the older entry.
        tasks.put(task.getCurrentTaskId(), task);
        executor.execute(task);
    }

    public void cancelTask(int taskId) {
        // An unknown or already removed id does nothing.
        HttpEngineTask task = tasks.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }
}
