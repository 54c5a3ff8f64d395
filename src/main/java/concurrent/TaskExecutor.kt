package concurrent

import java.util.concurrent.Executor

/** Where task listeners run. */
fun interface TaskExecutor : Executor
