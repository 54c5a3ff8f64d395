package app.threads

import java.util.concurrent.ThreadFactory

/** Makes threads named [name] that run at the Android thread priority [priority]. */
class NamedThreadFactory(private val name: String, private val priority: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        android.os.Process.setThreadPriority(priority)
        runnable.run()
    }, name)
}
