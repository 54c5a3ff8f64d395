/*
 * Maps a fixed index to a permission-handling log text, and exposes one shared instance per index
 * so callers pass a ready provider instead of building one. Nearly all texts are method-name
 * prefixes ending in a colon and space; only indices 2 and 4 are full sentences.
 */
package app.push.messages

/**
 * Provider for log messages.
 */
class PermissionLogMessage(val messageType: Int) : () -> String {
    override fun invoke(): String {
        // Indices 7 to 10 give the same text, as do 11 to 14, so those providers differ only in
        // messageType; 15 and any value above or below the listed ones fall to the else text.
        return when (messageType) {

            0 -> "PushBase_8.4.0_PermissionHandler updateNotificationPermission() : "

            1 -> "PushBase_8.4.0_PermissionHandler trackNotificationStatusChangeEvent(): "

            2 -> "PushBase_8.4.0_PermissionHandler trackNotificationStatusChangeEvent(): Tracking permission change event."

            3 -> "PushBase_8.4.0_PermissionHandler trackNotificationStatusChangeEvent() : "

            4 -> "PushBase_8.4.0_PermissionHandler updatePermissionStateIfRequired(): Updating state."

            5 -> "PushBase_8.4.0_PermissionHandler updatePermissionStateIfRequired() : "

            6 -> "PushBase_8.4.0_PermissionHandler notifyListeners() : "

            7 -> "PushBase_8.4.0_PermissionHandler onPermissionDenied() : "

            8 -> "PushBase_8.4.0_PermissionHandler onPermissionDenied() : "

            9 -> "PushBase_8.4.0_PermissionHandler onPermissionDenied() : "

            10 -> "PushBase_8.4.0_PermissionHandler onPermissionDenied() : "

            11 -> "PushBase_8.4.0_PermissionHandler onPermissionGranted() : "

            12 -> "PushBase_8.4.0_PermissionHandler onPermissionGranted() : "

            13 -> "PushBase_8.4.0_PermissionHandler onPermissionGranted() : "

            14 -> "PushBase_8.4.0_PermissionHandler onPermissionGranted() : "

            else -> "PushBase_8.4.0_PermissionHandler updatePermissionStateAcrossInstances() : "
        }
    }

    companion object {
        @JvmField val UPDATE_NOTIFICATION_PERMISSION = PermissionLogMessage(0)
        @JvmField val TRACK_STATUS_CHANGE = PermissionLogMessage(1)
        @JvmField val TRACKING_PERMISSION_CHANGE = PermissionLogMessage(2)
        @JvmField val TRACK_STATUS_CHANGE_EVENT = PermissionLogMessage(3)
        @JvmField val UPDATING_STATE = PermissionLogMessage(4)
        @JvmField val UPDATE_STATE_IF_REQUIRED = PermissionLogMessage(5)
        @JvmField val NOTIFY_LISTENERS = PermissionLogMessage(6)
        @JvmField val PERMISSION_DENIED = PermissionLogMessage(7)
        @JvmField val PERMISSION_DENIED_DETAIL = PermissionLogMessage(8)
        @JvmField val PERMISSION_DENIED_STATE = PermissionLogMessage(9)
        @JvmField val PERMISSION_DENIED_RESULT = PermissionLogMessage(10)
        @JvmField val PERMISSION_GRANTED = PermissionLogMessage(11)
        @JvmField val PERMISSION_GRANTED_DETAIL = PermissionLogMessage(12)
        @JvmField val PERMISSION_GRANTED_STATE = PermissionLogMessage(13)
        @JvmField val PERMISSION_GRANTED_RESULT = PermissionLogMessage(14)
        /**
         * Uses the else branch, as no case matches 15.
         */
        @JvmField val UPDATE_STATE_ACROSS_INSTANCES = PermissionLogMessage(15)

        /** The same messages under the names the permission callers use. */
        @JvmField val PERMISSION_GRANTED_MESSAGE = PERMISSION_GRANTED
        /**
         * These aliases point to the same instances as the constants above, so identity checks
         * treat both names as one; they must stay below their targets, since companion properties
         * initialise in textual order and an earlier reference would read null.
         */
        @JvmField val PERMISSION_GRANTED_DETAIL_MESSAGE = PERMISSION_GRANTED_DETAIL
        @JvmField val PERMISSION_GRANTED_STATE_MESSAGE = PERMISSION_GRANTED_STATE
        @JvmField val PERMISSION_GRANTED_TRACE_MESSAGE = PERMISSION_GRANTED_RESULT
        @JvmField val PERMISSION_DENIED_DETAIL_MESSAGE = PERMISSION_DENIED_DETAIL
        @JvmField val PERMISSION_DENIED_STATE_MESSAGE = PERMISSION_DENIED_STATE
        /**
         * Pairs with PERMISSION_DENIED at index 7, while the granted trace alias uses index 14.
         */
        @JvmField val PERMISSION_DENIED_TRACE_MESSAGE = PERMISSION_DENIED
        @JvmField val PERMISSION_DENIED_RESULT_MESSAGE = PERMISSION_DENIED_RESULT
    }
}
