package app.channelutil

import app.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** Makes channels. */
object ChannelFactory {
    /**
     * A channel of [capacity] (Channel's constants: -2 buffered, 0 rendezvous, ...); [mask] bit 1
     * leaves [onBufferOverflow] at SUSPEND.
     */
    @JvmStatic
    fun create(capacity: Int, mask: Int, onBufferOverflow: BufferOverflow?): BufferedChannel {
        val overflow = if (mask and 2 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
        return BufferedChannel(Channel(capacity, overflow))
    }
}
