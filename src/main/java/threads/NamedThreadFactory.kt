package threads

import java.util.concurrent.ThreadFactory

/** Makes background threads for the caches; [kind] 1 names them for the active-resources cleanup. */
class NamedThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val name = if (kind == 1) "glide-active-resources" else "sdk-background"
        return Thread({
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, name)
    }
}
