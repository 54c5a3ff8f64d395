package app.gesture

import android.os.Handler
import android.os.Looper

/** Recognizes a press held in place: the gesture activates once held [minDurationMs]. */
class HoldGestureRecognizer : GestureHandler() {
    var minDurationMs: Long = 500L

    private var handler: Handler? = null

    /** Starts the hold timer; a timer still pending is dropped, so only one runs. */
    fun startHoldTimer() {
        val h = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        h.removeCallbacksAndMessages(null)
        h.postDelayed({ setActive(false) }, minDurationMs)
    }
}
