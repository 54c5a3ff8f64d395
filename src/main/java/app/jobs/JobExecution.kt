package app.jobs

import java.util.concurrent.Executor

/** Runs [job]'s work on this executor, the instance's task thread. */
fun Executor.execute(job: Job) = execute(job.runnable)

/** Queues [job]'s work on this executor; the future completes when it has run. */
fun java.util.concurrent.ExecutorService.submit(job: Job): java.util.concurrent.Future<*> = submit(job.runnable)

/** Queues [runnable] on this executor; the future completes when it has run. */
fun java.util.concurrent.ExecutorService.submitRunnable(runnable: Runnable): java.util.concurrent.Future<*> = submit(runnable)
