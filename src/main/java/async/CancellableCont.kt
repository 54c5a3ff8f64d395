package async

/** A suspended call that is resumed or cancelled. */
interface CancellableCont {
    fun cancel(cause: Throwable?): Boolean

    fun resumeWith(result: Result<Unit>)
}
