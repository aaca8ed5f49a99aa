/*
 * Pairs a single background thread with a main-thread Handler for running a Callable and handing
 * its result to a Callback. executeAsync queues a WebBridgeJob on the executor. runTask calls the
 * callable on whatever thread invokes it, then posts a TaskDispatcher carrying the callback and
 * result to the main thread. deliverResult calls onComplete.
 */
package com.tnkfactory.ad;

import app.bridge.TaskDispatcher;
import app.bridge.WebBridgeJob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    /**
     * A single-thread executor runs queued jobs one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(new WebBridgeJob(this, callable, callback, 3));
    }

    public static void execute(TaskRunner taskRunner, Callable<?> callable, Callback<?> callback) {
        taskRunner.runTask(callable, callback);
    }

    private void runTask(Callable<?> callable, Callback<?> callback) {
        Object result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        mainHandler.post(new TaskDispatcher(callback, result, 3));
    }

    public static void deliverResult(Callback callback, Object result) {
        callback.onComplete(result);
    }

}
