package reactbridge

import com.facebook.react.common.LifecycleState
import notifications.NotificationAction

/** The React side of notification actions: the host's lifecycle and the actions not yet sent. */
class ReactNotificationHandler {
    @Volatile
    var lifecycleState: LifecycleState = LifecycleState.BEFORE_CREATE

    val pendingActions: MutableList<NotificationAction> = java.util.Collections.synchronizedList(ArrayList())

    /** Whether JS has been told the host resumed. */
    @Volatile
    var isResumed = false
        private set

    /** Marks the host resumed; [force] repeats it even when already resumed. */
    fun moveToResumedState(force: Boolean) {
        if (force || !isResumed) {
            lifecycleState = LifecycleState.RESUMED
            isResumed = true
        }
    }
}
