package androidx.compose.runtime

import async.PendingContinuation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The recomposer (obfuscated name): changed state objects are queued in [g] under the lock [b], and
 * [w] hands out the waiting work loop's continuation once there is work.
 */
class C0_2 {
    @JvmField
    val b = Any()

    @JvmField
    val t = MutableStateFlow<Any?>(w0_2.Idle)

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
