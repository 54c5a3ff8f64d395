package tasks

import java.util.concurrent.Executor

/** Work that completes later with a result, an exception or a cancellation. */
abstract class PendingTask {
    abstract val canceled: Boolean

    abstract fun isComplete(): Boolean

    abstract fun getException(): Exception?

    abstract fun getResult(): Any?

    /** [listener] runs on [executor] once the task completes (at once when it already has). */
    abstract fun addOnCompleteListener(executor: Executor, listener: (PendingTask) -> Unit)
}
