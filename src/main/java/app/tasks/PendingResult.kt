package app.tasks

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A result still to come, completed once with a value or a [FailedCompletion]. */
class PendingResult(@JvmField val deferred: CompletableDeferred<Any?> = CompletableDeferred()) {
    /** The value it completed with; throws while it is still pending, or its failure. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun completedValue(): Any? = deferred.getCompleted()

    /** Completes with [state]: a [FailedCompletion] fails it, anything else is the value. */
    fun makeCompleting(state: Any?): Boolean =
        if (state is FailedCompletion) deferred.completeExceptionally(state.cause) else deferred.complete(state)
}
