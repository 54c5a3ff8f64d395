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
}
