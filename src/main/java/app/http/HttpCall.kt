package app.http

/** One HTTP request that is sent once. */
interface HttpCall {
    /** The call that does the sending: a call that wraps another answers that one. */
    val callState: HttpCall
        get() = this

    /** Whether the call was cancelled. */
    fun isCanceled(): Boolean
}
