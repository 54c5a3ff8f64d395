package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes background threads for the caches; [kind] 1 names them for the active-resources cleanup.
 * Made with a [prefix], it numbers its threads after it ("FrescoDecodeExecutor-1", ...).
 */
class NamedThreadFactory(private val kind: Int, private val prefix: String?) : ThreadFactory {
    private val count = AtomicInteger(1)

    constructor(kind: Int) : this(kind, null)

    /** Threads named after [prefix]; [mask] marks the arguments left at their defaults. */
    constructor(prefix: String, mask: Int) : this(0, prefix)

    override fun newThread(runnable: Runnable): Thread {
        val name = when {
            prefix != null -> prefix + "-" + count.getAndIncrement()
            kind == 1 -> "glide-active-resources"
            else -> "sdk-background"
        }
        return Thread({
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, name)
    }
}
