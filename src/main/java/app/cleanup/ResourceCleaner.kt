package app.cleanup

import java.lang.ref.ReferenceQueue
import java.util.Collections

/**
 * Cleans up after objects once they are collected: their [references] land in [queue], and
 * the thread polling it runs each one's cleanup.
 */
class ResourceCleaner {
    val queue = ReferenceQueue<Any>()
    val references: MutableSet<CleanableReference> = Collections.synchronizedSet(HashSet())
}
