package signals

import kotlinx.coroutines.CompletableDeferred

/** Completes once; later calls find it completed. */
class CompletionSignal {
    private val deferred = CompletableDeferred<Unit>()

    fun isCompleted(): Boolean = deferred.isCompleted

    fun complete(value: Unit): Boolean = deferred.complete(value)
}
