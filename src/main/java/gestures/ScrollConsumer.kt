package gestures

/** Takes the scroll a gesture consumed: its [source] (1 a drag) and the packed offset. */
fun interface ScrollConsumer {
    fun consume(source: Int, offset: Long)
}
