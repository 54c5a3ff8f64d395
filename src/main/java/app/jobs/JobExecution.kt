package app.jobs

import app.inapp4.InAppManager
import defaultlog.DefaultLogger
import java.util.concurrent.Executor

/** Runs [job]'s work on this executor, the instance's task thread. */
fun Executor.execute(job: Job) = execute(job.runnable)

/** Queues [job]'s work on this executor; the future completes when it has run. */
fun java.util.concurrent.ExecutorService.submit(job: Job): java.util.concurrent.Future<*> = submit(job.runnable)

/** Queues [runnable] on this executor; the future completes when it has run. */
fun java.util.concurrent.ExecutorService.submitRunnable(runnable: Runnable): java.util.concurrent.Future<*> = submit(runnable)

/** The job handler's logger: the first slot [InAppManager]'s job constructor fills. */
val InAppManager.logger: DefaultLogger
    get() = first as DefaultLogger

/** The names of the handler's jobs that are running: its second slot. */
@Suppress("UNCHECKED_CAST")
val InAppManager.jobTags: HashSet<Any?>
    get() = second as HashSet<Any?>
