package app.channels

/** Reads what [BufferedChannel.trySend] and [BufferedChannel.tryReceive] return. */
object ChannelResults {
    /** The value, or null for a [FailedResult]. */
    @JvmStatic
    fun getOrNull(result: Any?): Any? = if (result is FailedResult) null else result
}
