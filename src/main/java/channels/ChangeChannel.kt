package channels

import java.util.concurrent.ConcurrentLinkedQueue

/** Change sets offered for later handling. */
class ChangeChannel {
    val offered = ConcurrentLinkedQueue<Set<*>>()

    fun offer(changes: Set<*>): Boolean = offered.add(changes)
}
