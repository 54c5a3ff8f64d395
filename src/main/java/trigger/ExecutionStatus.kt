package trigger

/** Whether the event of a trigger node is to have happened or not to have happened. */
enum class ExecutionStatus {
    HAS_EXECUTED,
    HAS_NOT_EXECUTED,
}
