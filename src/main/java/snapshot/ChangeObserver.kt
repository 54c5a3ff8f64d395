package snapshot

import java.util.concurrent.atomic.AtomicReference

/**
 * Gathers applied change sets in [pendingChanges] (null, one set, or a list of sets) and has them
 * handled on [executor] when [shouldNotify] says to.
 */
class ChangeObserver(val executor: (Runnable) -> Unit) {
    val pendingChanges = AtomicReference<Any?>(null)

    @Volatile
    var notifying = false

    /** Whether a notification should be scheduled: only while none is scheduled yet. */
    @Synchronized
    fun shouldNotify(): Boolean {
        if (notifying) return false
        notifying = true
        return true
    }

    /** Takes the gathered change sets, flattened. */
    fun drain(): List<Set<*>> {
        notifying = false
        val pending = pendingChanges.getAndSet(null) ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        return if (pending is Set<*>) listOf(pending) else pending as List<Set<*>>
    }
}
