package app.platform

import android.view.Choreographer
import kotlin.coroutines.Continuation

/** Waits for the next frame: runs [onFrame] with the frame time and resumes [continuation] with its result. */
class FrameAwaiter(
    private val continuation: Continuation<Any?>,
    private val onFrame: (Long) -> Any?,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}
