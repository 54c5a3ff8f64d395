/*
 * Recognizes a tap, or a run of several taps, from touch events, and fails as soon as the pointer
 * strays past a configured slop. onTouchEvent tracks movement from a start point, folding in
 * pointer-count changes, and checks up to three slop limits. It then begins on the first press and
 * counts releases. One Handler holds at most one pending TaskRunnable of kind 4 at a time; it
 * fails the recognizer if the hold delay or the gap between taps runs out. onEnd clears the tap
 * count and pointer maximum for the next gesture.
 */
package app.gesture

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import app.util.TouchUtils
import app.gesture.GestureHandler as GestureRecognizer

// Recognizes taps; fails once the pointer moves beyond the configured limits.
class TapGestureRecognizer : GestureRecognizer() {

    var startX: Float = 0f

    var startY: Float = 0f

    var offsetX: Float = 0f

    var offsetY: Float = 0f

    var currentX: Float = 0f

    var currentY: Float = 0f

    var handler: Handler? = null

    var tapCount: Int = 0

    /**
     * Float.MIN_VALUE marks a slop limit as unset: each check in onTouchEvent runs only when its
     * limit differs from this value, and reset restores it.
     */
    var touchSlopX: Float = Float.MIN_VALUE

    var touchSlopY: Float = Float.MIN_VALUE

    var touchSlop: Float = Float.MIN_VALUE

    var holdDelay: Long = 500L

    var tapTimeout: Long = 200L

    var numberOfTaps: Int = 1

    var requiredPointers: Int = 1

    var maxPointers: Int = 1

    /**
     * Kind 4 makes the runnable call fail() on this recognizer, so whichever timeout is posted
     * with it ends the gesture as a failure.
     */
    val timeoutRunnable: TaskRunnable = TaskRunnable(4, this)
    init { trackTouches = true }

    /**
     * Restores configuration defaults only; tapCount and maxPointers are cleared in onEnd instead.
     */
    override fun reset() {
        super.reset()
        this.touchSlopX = Float.MIN_VALUE
        this.touchSlopY = Float.MIN_VALUE
        this.touchSlop = Float.MIN_VALUE
        this.holdDelay = 500L
        this.tapTimeout = 200L
        this.numberOfTaps = 1
        this.requiredPointers = 1
        this.trackTouches = true
    }

    /**
     * Creates the main-looper Handler on first use, otherwise drops every pending message, so only
     * one timeout is ever queued before posting the hold delay.
     */
    fun startHoldTimer() {
        var h = handler
        if (h == null) {
            handler = Handler(Looper.getMainLooper())
        } else {
            h.removeCallbacksAndMessages(null)
        }
        handler!!.postDelayed(timeoutRunnable, holdDelay)
    }

    /**
     * Every activation is followed at once by complete(), so a recognized tap finishes in one
     * step.
     */
    override fun setActive(active: Boolean) {
        super.setActive(active)
        this.complete()
    }

    public override fun onCancel() {
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onTouchEvent(event: MotionEvent, sourceEvent: MotionEvent) {
        if (!isValidEvent(sourceEvent)) return
        val savedState = this.state
        val action = sourceEvent.actionMasked
        if (savedState == 0) {
            offsetX = 0f
            offsetY = 0f
            startX = TouchUtils.getX(sourceEvent, true)
            startY = TouchUtils.getY(sourceEvent, true)
        }
        // A pointer joining or leaving moves the reported position, so the distance moved so far
        // is banked in the offset and the start is rebased. Example: start 100, current 130, and a
        // new finger moves the reading to 200; offsetX becomes 30, start and current become 200,
        // and dx stays 30.
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            offsetX += currentX - startX
            offsetY += currentY - startY
            currentX = TouchUtils.getX(sourceEvent, true)
            currentY = TouchUtils.getY(sourceEvent, true)
            startY = currentY
            startX = currentX
        } else {
            currentX = TouchUtils.getX(sourceEvent, true)
            currentY = TouchUtils.getY(sourceEvent, true)
        }
        if (this.maxPointers < sourceEvent.pointerCount) {
            this.maxPointers = sourceEvent.pointerCount
        }
        val dx = offsetX + (currentX - startX)
        if (touchSlopX != Float.MIN_VALUE && Math.abs(dx) > touchSlopX) {
            fail()
            return
        }
        val dy = offsetY + (currentY - startY)
        if (touchSlopY != Float.MIN_VALUE && Math.abs(dy) > touchSlopY) {
            fail()
            return
        }
        // Compares squared lengths to avoid a square root: with touchSlop 10, dx 6 and dy 9 give
        // 36 + 81 = 117 > 100, so the tap fails.
        if (touchSlop != Float.MIN_VALUE && dx * dx + dy * dy > touchSlop * touchSlop) {
            fail()
            return
        }
        when (savedState) {
            0 -> {
                // The hold timer is posted in state 0 even when the action is neither a down nor a
                // button press.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_BUTTON_PRESS) {
                    this.begin()
                }
                startHoldTimer()
            }
            2 -> {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        startHoldTimer()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_BUTTON_RELEASE -> {
                        if (this.handler == null) {
                            this.handler = Handler(Looper.getMainLooper())
                        } else {
                            this.handler?.removeCallbacksAndMessages(null)
                        }
                        // With numberOfTaps 2, the first release makes tapCount 1 and posts the
                        // tap timeout; the next down replaces it with the hold timer, and the
                        // second release reaches 2 and activates if enough pointers were seen.
                        this.tapCount++
                        if (this.tapCount == numberOfTaps && this.maxPointers >= this.requiredPointers) {
                            setActive(false)
                        } else {
                            this.handler!!.postDelayed(timeoutRunnable, tapTimeout)
                        }
                    }
                    MotionEvent.ACTION_BUTTON_PRESS -> {
                        startHoldTimer()
                    }
                }
            }
        }
    }

    /**
     * maxPointers drops to 0 so the next gesture records its own largest pointer count.
     */
    public override fun onEnd() {
        tapCount = 0
        maxPointers = 0
        handler?.removeCallbacksAndMessages(null)
    }
}
