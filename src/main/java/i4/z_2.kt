package i4

/** The state of a unit of background work, from waiting to a final outcome. */
enum class z_2 {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /** Whether the work has reached an outcome it does not leave. */
    val isFinished: Boolean
        get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
}
