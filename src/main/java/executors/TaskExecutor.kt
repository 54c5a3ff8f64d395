package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs the SDK's background work: [execute] on a pool of [poolSize] threads, [submit] one task at
 * a time in submission order.
 */
class TaskExecutor(poolSize: Int) {
    private val pool: ExecutorService = Executors.newFixedThreadPool(poolSize)
    private val serial: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(runnable: Runnable) = pool.execute(runnable)

    fun submit(runnable: Runnable): Future<*> = serial.submit(runnable)
}
