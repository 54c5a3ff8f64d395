package app.channels

/** A producer coroutine's side of its [channel]. */
class ChannelProducer(@JvmField val channel: BufferedChannel)
