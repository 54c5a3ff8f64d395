package androidx.compose.runtime

import async.PendingContinuation
import flow.MutableValueFlow

/**
 * The recomposer (obfuscated name): changed state objects are queued in [g] under the lock [b], and
 * [w] hands out the waiting work loop's continuation once there is work.
 */
class C0_2 {
    @JvmField
    val b = Any()

    @JvmField
    val t = MutableValueFlow(w0_2.Idle)

    /** Why the recomposer was closed, if it was closed with an error. */
    @JvmField
    var d: Throwable? = null

    @JvmField
    val g = LinkedHashSet<Any?>()

    @JvmField
    var workContinuation: PendingContinuation? = null

    /** The work loop's continuation if work is pending; it is taken, so it resumes once. Call under [b]. */
    fun w(): PendingContinuation? {
        if (g.isEmpty()) {
            return null
        }
        val continuation = workContinuation
        workContinuation = null
        return continuation
    }
}
