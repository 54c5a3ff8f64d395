package inapp2

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The scheduler delayed in-apps wait on, one thread for the process. */
object SchedulerHolder {
    @JvmStatic
    val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
}
