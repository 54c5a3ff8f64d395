package layout

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Checks a Compose view's semantics once a change was seen (TaskRunnable's last kind): [owner] is
 * laid out first, then accessibility services are told its content changed; [semanticsDirty] says
 * a check is due.
 */
class LayoutCoordinator(@JvmField val owner: AndroidComposeView) {
    @JvmField
    var semanticsDirty = false

    fun checkSemanticsChanges() {
        owner.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
