// Stands in for Play services' com.google.android.gms.tasks.OnCompleteListener (play-services-tasks AAR).
package com.google.android.gms.tasks;

/** Told when a task completes, successfully or not. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
