package app.bridge

import com.belnerex.FirebaseModule
import com.facebook.react.bridge.Promise
import com.google.android.gms.tasks.Task

/**
 * Settles [promise] with [task]: its result when it succeeded, otherwise a rejection with its
 * exception. Called as FirebaseModule.handleTokenTask by the bridge's task listeners.
 */
fun FirebaseModule.Companion.handleTokenTask(promise: Promise, task: Task<Any?>) {
    if (!task.isSuccessful) {
        promise.reject("TASK_FAILED", task.exception ?: Exception("Task failed."))
        return
    }
    promise.resolve(task.result)
}
