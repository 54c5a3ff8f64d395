package jobs

import app.jobs.Job

/** Whether a priority job is already running; [owner] is the job handler. */
class JobCheckMessage(private val kind: Int, private val owner: Any?, private val job: Job, private val isRunning: Boolean) :
    () -> String {
    override fun invoke(): String = "Core_JobHandler canAddTaskToQueue() : job ${job.name} running: $isRunning"
}

/**
 * Job submission log lines: kinds 0 and 3 hand the job on (submit, execute), kinds 1 and 4 skip
 * it because it is already running, kind 2 says it finished.
 */
class JobSubmitMessage(private val owner: Any?, private val job: Job, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_JobHandler submit() : submitting job ${job.name}"
        1 -> "Core_JobHandler submit() : job ${job.name} already in queue, skipping"
        2 -> "Core_JobHandler onJobComplete() : job ${job.name} completed, removing it from the running jobs"
        3 -> "Core_JobHandler execute() : executing job ${job.name}"
        else -> "Core_JobHandler execute() : job ${job.name} already in queue, skipping"
    }
}

/** A job or runnable could not be handed to the executor; [kind] tells which call. */
class JobErrorMessage(private val owner: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_JobHandler submit() : "
        1 -> "Core_JobHandler submitRunnable() : "
        2 -> "Core_JobHandler execute() : "
        else -> "Core_JobHandler executeRunnable() : "
    }
}
