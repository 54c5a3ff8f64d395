package app.frame

/** Told when a codec has rendered an output frame. */
interface FrameListener {
    fun onFrameRendered(codec: Any, presentationTimeUs: Long, nanoTime: Long)
}
