package S0

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A node info handed to accessibility services; [l] moves its bounds on screen, and throws
 * IllegalStateException once the info has been sent.
 */
class NodeInfoHandle(@JvmField val info: AccessibilityNodeInfo) {
    fun l(boundsInScreen: Rect) {
        info.setBoundsInScreen(boundsInScreen)
    }
}
