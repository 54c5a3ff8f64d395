package frames

import android.view.Choreographer
import com.facebook.react.bridge.Promise
import io.sentry.android.core.q0_2

/** A frame callback picked by [kind]: 1 resolves promise [b] with the time (in seconds) [a] reads when the frame comes. */
class FrameCallbackAction(private val kind: Int, private val a: Any?, private val b: Any?) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        when (kind) {
            1 -> (b as Promise).resolve((a as q0_2).a.now().nanoTimestamp() / 1e9)
        }
    }
}
