package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for Crashlytics' internal task helpers (shrunk member names). */
public final class Utils {
    private Utils() {
    }

    /** Runs the callable on the executor and completes the source with its result or its exception. */
    public static <T> void e(Callable<T> callable, Executor executor, TaskCompletionSource<T> source) {
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
    }

    /** Hands a finished task's outcome to the source: its result, or its exception. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object a(TaskCompletionSource source, Task task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    /** The same hand-over, under the shrunk name the merged ResultDispatcher calls. */
    @SuppressWarnings("rawtypes")
    public static Object d(TaskCompletionSource source, Task task) {
        return a(source, task);
    }
}
