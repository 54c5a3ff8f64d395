package app.jobs

import java.util.concurrent.Executor

/** Runs [job]'s work on this executor, the instance's task thread. */
fun Executor.execute(job: Job) = execute(job.runnable)
