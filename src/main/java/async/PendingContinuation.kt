package async

/** A suspended work loop, resumed once there is work. */
fun interface PendingContinuation {
    fun resumeWith(result: Result<Unit>)
}
