package tasking

import concurrent.TaskExecutor

/** The shared task executors. */
object TaskExecutors {
    /** Runs each listener at once, on the thread that completes the task. */
    @JvmField
    val IMMEDIATE: TaskExecutor = TaskExecutor { it.run() }
}
