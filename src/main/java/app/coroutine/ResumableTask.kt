package app.coroutine

/** A suspended task that is resumed with a value or a failure result. */
interface ResumableTask {
    fun resumeWith(result: Any?)
}
