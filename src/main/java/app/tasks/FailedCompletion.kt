package app.tasks

/** The end state of a job that failed with [cause]; [handled] says whether the failure was dealt with. */
class FailedCompletion(@JvmField val cause: Throwable, handled: Boolean) {
    @Volatile
    @JvmField
    var handled: Boolean = handled
}
