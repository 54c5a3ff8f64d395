/*
 * Feeds hand-built MotionEvents to TapGestureRecognizer and advances the Robolectric main-looper
 * clock to check its states. The tests cover the slop limits, the total slop and its per-axis
 * form, the number of fingers and taps, and the time limits. Each event carries down and event
 * time 0, so every timing case depends on idle moving the clock forward.
 */
package app.gesture

import android.os.Looper
import android.view.MotionEvent
import com.belnerex.SdkWorkSettles
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Taps fed to TapGestureRecognizer as the gesture hub feeds them; states: 1 failed, 2 began, 5 ended. */
@RunWith(RobolectricTestRunner::class)
class TapGestureRecognizerTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    /**
     * Takes x, y pairs, one per pointer; pointer ids run 0..count-1, every pointer is a finger,
     * and both times are 0.
     */
    private fun event(action: Int, vararg xy: Float): MotionEvent {
        val count = xy.size / 2
        val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * The same event is passed as both arguments.
     */
    private fun TapGestureRecognizer.feed(action: Int, vararg xy: Float) = event(action, *xy).let { onTouchEvent(it, it) }

    /**
     * idleFor moves the looper clock forward by ms and runs whatever comes due in that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun tapsWithinTheLimitsAreRecognised() {
        // One finger moving 6, 8 (distance exactly 10) with a stray button press from the finger, which is ignored.
        val single = TapGestureRecognizer().apply { touchSlop = 10f }
        single.feed(MotionEvent.ACTION_DOWN, 100f, 100f)
        single.feed(MotionEvent.ACTION_BUTTON_PRESS, 300f, 300f)
        // Moved by 6 and 8, which is sqrt(36 + 64) = 10: equal to the slop, so the gesture stays
        // began.
        single.feed(MotionEvent.ACTION_MOVE, 106f, 108f)
        assertEquals(2, single.state)
        single.feed(MotionEvent.ACTION_UP, 106f, 108f)
        assertEquals(5, single.state)
        assertEquals(0, single.tapCount)

        // Two fingers: the jump when the second lands and lifts is not movement; two taps within the timeout.
        val twoFingers = TapGestureRecognizer().apply { touchSlop = 10f; requiredPointers = 2; numberOfTaps = 2 }
        repeat(2) {
            twoFingers.feed(MotionEvent.ACTION_DOWN, 100f, 100f)
            // The pointer index 1 is shifted into the action's index bits, so this is finger id 1
            // landing at 300, 200.
            twoFingers.feed(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 300f, 200f)
            // Each finger moves 4 px along x, within the slop of 10.
            twoFingers.feed(MotionEvent.ACTION_MOVE, 104f, 100f, 304f, 200f)
            twoFingers.feed(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 104f, 100f, 304f, 200f)
            twoFingers.feed(MotionEvent.ACTION_UP, 104f, 100f)
            // The two taps are 150 ms apart and pass, while the slow case below fails after 200
            // ms.
            idle(150)
        }
        assertEquals(5, twoFingers.state)
    }

    @Test
    fun movingBeyondALimitFails() {
        val alongX = TapGestureRecognizer().apply { touchSlopX = 20f }
        alongX.feed(MotionEvent.ACTION_DOWN, 100f, 100f)
        // dx is 20, equal to touchSlopX, and with no other slop set the 90 px along y does not
        // fail it; one more pixel (dx 21) does.
        alongX.feed(MotionEvent.ACTION_MOVE, 120f, 190f)
        assertEquals(2, alongX.state)
        alongX.feed(MotionEvent.ACTION_MOVE, 121f, 190f)
        assertEquals(1, alongX.state)

        val distance = TapGestureRecognizer().apply { touchSlop = 10f }
        distance.feed(MotionEvent.ACTION_DOWN, 100f, 100f)
        // dx -7 and dy 8 are each under 10, but sqrt(49 + 64) ≈ 10.6 is over, so it fails.
        distance.feed(MotionEvent.ACTION_MOVE, 93f, 108f)
        assertEquals(1, distance.state)
    }

    @Test
    fun lastingTooLongFails() {
        val held = TapGestureRecognizer()
        held.feed(MotionEvent.ACTION_DOWN, 100f, 100f)
        // Still began at 499 ms; the next millisecond makes 500 and fails it.
        idle(499)
        assertEquals(2, held.state)
        idle(1)
        assertEquals(1, held.state)

        // A double tap whose second tap does not come within tapTimeout.
        val slow = TapGestureRecognizer().apply { numberOfTaps = 2 }
        slow.feed(MotionEvent.ACTION_DOWN, 100f, 100f)
        slow.feed(MotionEvent.ACTION_UP, 100f, 100f)
        idle(200)
        assertEquals(1, slow.state)
    }
}
