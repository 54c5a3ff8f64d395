package tasking

/** Wraps what a task continuation threw, so the caller can unwrap it. */
class TaskFailure(cause: Throwable?) : RuntimeException(cause)
