package pools

import java.util.ArrayDeque
import locks.KeyedLock

/** Spare key locks kept for reuse; [capacity] is the deque's initial size. */
class LockPool(capacity: Int) {
    @JvmField
    val pool = ArrayDeque<KeyedLock>(capacity)

    /** A spare lock when there is one, else a new one. */
    fun obtain(): KeyedLock = synchronized(pool) { pool.poll() } ?: KeyedLock()
}
