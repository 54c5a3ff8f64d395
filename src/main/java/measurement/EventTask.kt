package measurement

import android.os.Handler

/** Work run by a timer; it runs on [getScheduler]'s thread when started on the main thread. */
abstract class EventTask(private val scheduler: Handler) {
    abstract fun onRun()

    fun getScheduler(): Handler = scheduler
}
