package jobs

import app.inapp4.InAppManager
import app.jobs.Job

/**
 * Told when a job of [owner] finished; kind 0 takes the job's name out of the owner's running
 * jobs, so a priority job of that name may run again. Sits beside InAppManager, whose type it
 * takes.
 */
class JobCompletionCallback(private val kind: Int, private val owner: InAppManager) : (Job) -> Unit {
    override fun invoke(job: Job) {
        if (kind == 0) {
            synchronized(owner) {
                @Suppress("UNCHECKED_CAST")
                (owner.second as HashSet<Any?>).remove(job.name)
            }
        }
    }
}
