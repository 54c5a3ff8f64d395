package app.channels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends [element] to [producer]'s channel, suspending until there is room. */
class SendBlockingTask(
    private val producer: ChannelProducer,
    private val element: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        producer.channel.send(element)
    }
}
