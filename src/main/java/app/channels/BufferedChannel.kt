package app.channels

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel

/** A channel of values between coroutines, closed or cancelled as a whole. */
class BufferedChannel(@JvmField val channel: Channel<Any?>) {

    /**
     * Cancels the channel, dropping what it buffers, when [cancel] is set; otherwise closes it
     * so what it buffers can still be received. Returns whether this call closed it.
     */
    fun closeOrCancel(cause: Throwable?, cancel: Boolean): Boolean {
        if (cancel) {
            val wasOpen = !channel.isClosedForSend
            channel.cancel(cause as? CancellationException ?: CancellationException(cause?.message).also { it.initCause(cause) })
            return wasOpen
        }
        return channel.close(cause)
    }

    /** Same as [closeOrCancel]. */
    fun close(cause: Throwable?, cancel: Boolean): Boolean = closeOrCancel(cause, cancel)

    /** Sends [value] now if there is room: [value] itself when sent, else a [FailedResult]. */
    fun trySend(value: Any?): Any? {
        val result = channel.trySend(value)
        return if (result.isSuccess) value else FailedResult(result.exceptionOrNull())
    }

    /** Takes the next value if one is waiting, else a [FailedResult]. */
    fun tryReceive(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrNull() else FailedResult(result.exceptionOrNull())
    }

    /** Sends [value], suspending while the channel is full. */
    suspend fun send(value: Any?) {
        channel.send(value)
    }
}
