package access

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Follows the accessibility settings as Compose state: [enabledState] whether accessibility is on,
 * and, when asked for, [touchListener] touch exploration and [servicesListener] Switch Access and
 * Voice Access (API 33 and later).
 */
class AccessibilityWatcher(listenToTouchExploration: Boolean, listenToServices: Boolean) :
    AccessibilityManager.AccessibilityStateChangeListener {
    val enabledState: MutableState<Boolean> = mutableStateOf(false)

    val touchListener: TouchListener? = if (listenToTouchExploration) TouchListener() else null

    val servicesListener: ServicesListener? = if (listenToServices) ServicesListener() else null

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        enabledState.value = enabled
    }

    /** Follows whether touch exploration is on. */
    class TouchListener : AccessibilityManager.TouchExplorationStateChangeListener {
        val enabledState: MutableState<Boolean> = mutableStateOf(false)

        override fun onTouchExplorationStateChanged(enabled: Boolean) {
            enabledState.value = enabled
        }
    }

    /** Follows whether Switch Access and Voice Access are on. */
    class ServicesListener {
        val switchAccessState: MutableState<Boolean> = mutableStateOf(false)
        val voiceAccessState: MutableState<Boolean> = mutableStateOf(false)

        fun onServicesChanged(manager: AccessibilityManager) {
            switchAccessState.value = switchAccessEnabled(manager)
            voiceAccessState.value = voiceAccessEnabled(manager)
        }
    }

    companion object {
        private fun serviceEnabled(manager: AccessibilityManager, name: String): Boolean =
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).any {
                it.settingsActivityName?.contains(name, ignoreCase = true) == true
            }

        @JvmStatic
        fun switchAccessEnabled(manager: AccessibilityManager): Boolean = serviceEnabled(manager, "SwitchAccess")

        @JvmStatic
        fun voiceAccessEnabled(manager: AccessibilityManager): Boolean = serviceEnabled(manager, "VoiceAccess")
    }
}
