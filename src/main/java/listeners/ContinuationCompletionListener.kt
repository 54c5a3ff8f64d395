/*
 * Hands a finished task's outcome to a suspended coroutine.
 */
package listeners

import kotlinx.coroutines.CancellableContinuation
import tasks.PendingTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] with a completed task's outcome. */
class ContinuationCompletionListener(private val continuation: CancellableContinuation<Any?>) : (PendingTask) -> Unit {
    override fun invoke(task: PendingTask) {
        val exception = task.getException()
        // An exception takes precedence over cancellation, and cancellation over a result, so a
        // canceled task that also holds an exception resumes exceptionally.
        when {
            exception != null -> continuation.resumeWithException(exception)
            task.canceled -> continuation.cancel()
            else -> continuation.resume(task.getResult())
        }
    }
}
