package anim

/** Takes drag deltas, in px. */
fun interface DeltaSink {
    fun onDelta(delta: Float)

    companion object {
        @JvmStatic
        fun send(sink: DeltaSink, delta: Float) {
            sink.onDelta(delta)
        }
    }
}
