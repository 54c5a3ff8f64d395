package jobs

import app.jobs.Job

/**
 * Runs [job]'s work and then tells [onComplete], also when the work throws. [kind] 0 is a
 * submitted job, 1 an executed one.
 */
class JobRunnable(private val job: Job, private val onComplete: (Job) -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        try {
            job.runnable.run()
        } finally {
            onComplete(job)
        }
    }
}
