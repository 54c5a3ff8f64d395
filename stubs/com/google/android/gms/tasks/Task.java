// Stands in for Play services' com.google.android.gms.tasks.Task (play-services-tasks AAR).
package com.google.android.gms.tasks;

/** The outcome of an asynchronous operation. */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /** Whether the task was cancelled; a task that can't be cancelled answers false. */
    public boolean isCanceled() {
        return false;
    }

    /** Tells {@code listener}, on {@code executor}, once the task succeeds. */
    public Task<TResult> e(java.util.concurrent.Executor executor, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onComplete(task));
            }
        });
    }

    /** Tells {@code listener}, on {@code executor}, once the task fails. */
    public Task<TResult> c(java.util.concurrent.Executor executor, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(task -> {
            if (!task.isSuccessful() && !task.isCanceled()) {
                executor.execute(() -> listener.onComplete(task));
            }
        });
    }

    /** Tells {@code listener}, on {@code executor}, once the task is cancelled. */
    public Task<TResult> a(java.util.concurrent.Executor executor, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(task -> {
            if (task.isCanceled()) {
                executor.execute(() -> listener.onComplete(task));
            }
        });
    }
}
