/*
 * Supplies one fixed log line announcing a notification-permission data sync.
 */
package permission

object TrackNotificationLog : Function0<String> {
    override fun invoke(): String {
        return "Core_PermissionTracker trackNotificationPermissionState() : triggering data sync."
    }
}
