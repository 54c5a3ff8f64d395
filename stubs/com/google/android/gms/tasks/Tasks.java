// Stands in for Play services' com.google.android.gms.tasks.Tasks (play-services-tasks AAR).
package com.google.android.gms.tasks;

/** Makes tasks that are already complete. */
public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new CompletedTask<>(null, exception);
    }

    /** A complete task tells each listener at once, on the caller's thread. */
    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        CompletedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
            if (exception != null) {
                // Play services throws RuntimeExecutionException for a failed task; this stub
                // throws IllegalStateException around the failure.
                throw new IllegalStateException("The task failed", exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            // Play services runs this listener on the main thread, not within this call.
            listener.onComplete(this);
            return this;
        }
    }
}
