/*
 * Forwards each job's runnable, or a plain block, to the wrapped executor service.
 */
package sdk

import app.jobs.Job
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** Runs an instance's jobs on its task thread. */
class TaskExecutor(private val executorService: ExecutorService) {
    fun submit(job: Job): Future<*> = executorService.submit(job.runnable)

    /**
     * Gives no Future, unlike submit, so completion cannot be awaited.
     */
    fun execute(job: Job) {
        executorService.execute(job.runnable)
    }

    fun submitRunnable(block: () -> Unit): Future<*> = executorService.submit(block)
}
