package measurement

import base.HostedComponent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The measurement service's worker thread; the service's state is only touched on it. */
class ServiceStateManager(host: Any) : HostedComponent(host) {
    @Volatile
    private var workerThread: Thread? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "Measurement Worker").also { workerThread = it }
    }

    override fun checkWorkerThread() {
        if (Thread.currentThread() !== workerThread) {
            throw IllegalStateException("Call expected from worker thread")
        }
    }

    /** Runs [task] on the worker thread, after the tasks queued before it. */
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
