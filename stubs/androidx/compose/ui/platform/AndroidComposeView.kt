// Stand-in for androidx.compose.ui.platform.AndroidComposeView (Compose UI, AAR only), the view that
// hosts a composition, under the member names R8 gave it in the app: H maps a position on screen to
// one in the view; d and c hand a key event and a generic motion event to the plain View handling
// when Compose does not consume them; C1, u1 and I hold and send a pending hover exit.
package androidx.compose.ui.platform

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dnd.DropManager

open class AndroidComposeView(context: Context) : ViewGroup(context) {
    /** The scope the root nodes are placed in, when no coordinator gives one. */
    @JvmField
    val placementScope = layout.PlacingScope()

    /** Where the view's top-left corner is on screen. */
    @JvmField
    var screenX = 0f

    @JvmField
    var screenY = 0f

    /** [position] (x and y float bits, high and low 32) on screen, in the view's coordinates. */
    fun H(position: Long): Long {
        val x = java.lang.Float.intBitsToFloat((position ushr 32).toInt()) - screenX
        val y = java.lang.Float.intBitsToFloat((position and 0xFFFFFFFFL).toInt()) - screenY
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
    }

    /** The view group the hosted Android views are laid out in; made and added as a child on first use. */
    val androidViewsHandler: ViewGroup by lazy { FrameLayout(context).also { addView(it) } }

    /** The view's drag-and-drop state. */
    val dragAndDropManager = DropManager()

    /** Whether a hover exit is waiting to be sent (C1), and the event it waits with (u1). */
    @JvmField
    var C1 = false

    @JvmField
    var u1: MotionEvent? = null

    /** Sends [event] into the view's pointer input. */
    fun I(event: MotionEvent) {
        super.dispatchGenericMotionEvent(event)
    }

    /** Measures and lays the view out again at its current size; [sendPointerUpdate] is Compose's own flag. */
    fun measureAndLayout(sendPointerUpdate: Boolean) {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
        layout(left, top, right, bottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }

    private fun superDispatchKeyEvent(event: KeyEvent): Boolean = super.dispatchKeyEvent(event)

    private fun superDispatchGenericMotionEvent(event: MotionEvent): Boolean = super.dispatchGenericMotionEvent(event)

    companion object {
        @JvmStatic
        fun d(view: AndroidComposeView, event: KeyEvent): Boolean = view.superDispatchKeyEvent(event)

        @JvmStatic
        fun c(event: MotionEvent, view: AndroidComposeView): Boolean = view.superDispatchGenericMotionEvent(event)
    }
}
