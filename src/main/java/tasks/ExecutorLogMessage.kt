package tasks


/** Logs a task the executor could not take: kind 0 for execute, 1 for submit. */
class ExecutorLogMessage(private val kind: Int, private val executor: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Core_TaskManager execute() : Error while executing the runnable."
        else -> "Core_TaskManager submit() : Error while submitting the runnable."
    }
}
