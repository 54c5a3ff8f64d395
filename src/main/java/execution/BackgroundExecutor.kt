package execution

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs telemetry work off the caller's thread, one task at a time. */
object BackgroundExecutor : Executor {
    private val worker = Executors.newSingleThreadExecutor { task -> Thread(task, "ml-telemetry").apply { isDaemon = true } }

    override fun execute(command: Runnable) {
        worker.execute(command)
    }
}
