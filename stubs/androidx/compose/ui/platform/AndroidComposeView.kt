// Stand-in for androidx.compose.ui.platform.AndroidComposeView (Compose UI, AAR only), under the
// member name R8 gave it in the app: H maps a position on screen to one in the view.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View

open class AndroidComposeView(context: Context) : View(context) {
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
}
