/*
 * Supplies the log text for PushHelper's logging calls, chosen by type: 0 and 1 for channel
 * creation, 2 to 4 for payload handling, 5 to 9 for the permission request and its tracking, and
 * 10 for the request counter.
 */
package push2

import kotlin.jvm.functions.Function0

class PushHelperMessage(val helper: PushHelper, val type: Int) :
    kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * The string is built on each call. Types 0 and 1 return the same text, and types 2 and 3
     * differ only in spacing before the colon.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return "PushBase_8.4.0_PushHelper createMoEngageChannels() : "
            }

            1 -> {
                return "PushBase_8.4.0_PushHelper createMoEngageChannels() : "
            }

            2 -> {
                return "PushBase_8.4.0_PushHelper handlePushPayload(): "
            }

            3 -> {
                return "PushBase_8.4.0_PushHelper handlePushPayload() : "
            }

            4 -> {
                return "PushBase_8.4.0_PushHelper handlePushPayload() : " +
                        "MoEngage SDK is not initialised, or initialised for a different environment."
            }

            5 -> {
                return "PushBase_8.4.0_PushHelper requestNotificationPermission() : " +
                        "requesting push permission if needed"
            }

            6 -> {
                return "PushBase_8.4.0_PushHelper requestNotificationPermission() : " +
                        "notification permission already granted."
            }

            7 -> {
                return "PushBase_8.4.0_PushHelper requestPushPermission() : " +
                        "Cannot request permission on devices below Android 13"
            }

            8 -> {
                return "PushBase_8.4.0_PushHelper trackPushSelfHandledOptInAttempted(): "
            }

            9 -> {
                return "PushBase_8.4.0_PushHelper trackPushSelfHandledOptInAttempted() : "
            }

            else -> {
                // Type 10, and any value not listed above, returns the request-counter prefix.
                return "PushBase_8.4.0_PushHelper updatePushPermissionRequestCount() : "
            }
        }
    }
}
