package access

import android.view.accessibility.AccessibilityManager

/** Registers a listener of the enabled accessibility services (API 33 and later). */
object ServicesListenerCompat {
    @JvmStatic
    fun register(manager: AccessibilityManager, listener: AccessibilityManager.AccessibilityServicesStateChangeListener) {
        manager.addAccessibilityServicesStateChangeListener(listener)
    }
}
