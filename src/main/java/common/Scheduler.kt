package common

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Runs work after a delay on its own thread, made when first needed. */
class Scheduler {
    val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
}
