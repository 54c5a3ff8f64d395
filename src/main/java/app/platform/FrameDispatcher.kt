package app.platform

import android.view.Choreographer

/** The UI thread's dispatcher: frame callbacks waiting for its next frame, kept under [lock]. */
class FrameDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingCallbacks = mutableListOf<Choreographer.FrameCallback>()
}
