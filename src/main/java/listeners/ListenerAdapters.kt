package listeners

import android.view.accessibility.AccessibilityManager
import access.AccessibilityWatcher

/** Platform listeners over the app's own. */
object ListenerAdapters {
    /** The platform's services listener, telling [listener] each change (API 33 and later). */
    @JvmStatic
    fun wrap(listener: AccessibilityWatcher.ServicesListener): AccessibilityManager.AccessibilityServicesStateChangeListener =
        AccessibilityManager.AccessibilityServicesStateChangeListener { manager -> listener.onServicesChanged(manager) }
}
