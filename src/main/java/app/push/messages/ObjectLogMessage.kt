/*
 * Builds a log message on demand from a Boolean and an arbitrary value, with messageType choosing
 * the text and how value is read.
 */
package app.push.messages

import android.app.Activity
import backpress.BackPressCallback
import templates.AudioVideoTemplateHandler

class ObjectLogMessage(val value: Any, val state: Boolean, val messageType: Int) : () -> Any {
    /**
     * Same fields with the first two arguments swapped, so both argument orders build an identical
     * object.
     */
    constructor(state: Boolean, value: Any, messageType: Int) : this(value, state, messageType)

    override fun invoke(): Any {
        // Cases 2, 3, 6, 8 and 10 to 13 ignore value and print only state.
        return when (messageType) {

            0 -> "PushBase_8.4.0_PermissionHandler updatePermissionStateIfRequired():shouldTriggerSync: $state, source: $value"

            1 -> "PushBase_8.4.0_PermissionHandler updatePermissionStateIfRequired(): currentState: $state, deviceAttribute: $value"

            2 -> "InApp_8.8.1_DeliveryLogger isStatsLoggingEnabled() : $state"

            3 -> "InApp_8.8.1_InAppController updateSessionTerminationInProgressState(): $state"

            4 -> "InApp_8.8.1_InAppModuleManager isNudgePositionProcessing(): position: $value: isNudgeProcessing: $state"

            5 -> {
                // value must be an Activity here or the cast throws; only its class name is
                // logged.
                val type: String = (value as Activity).javaClass.name
                "InApp_8.8.1_InAppModuleManager registerActivity() : $type, fromOnResume: $state"
            }

            6 -> "InApp_8.8.1_WidgetBuilder onFocusChange() : hasFocus: $state"

            // value must be an AudioVideoTemplateHandler, whose tag leads the message.
            7 -> "${(value as AudioVideoTemplateHandler).tag} handleAudioController(): isMute=$state"

            8 -> "InApp_8.8.1_InAppRepository isModuleEnabled() : $state"

            // Not a message: this case sets the BackPressCallback's enabled flag to state and
            // returns Unit, so the change happens each time the provider is invoked.
            9 -> {
                (value as BackPressCallback).setEnabled(state)
                Unit
            }

            10 -> "PluginNotificationPermissionResultListener onPermissionResult() : $state"

            11 -> "Core_BatchHelper createAndSaveBatches() : shouldCreateBatchWithEmptyDataPoint = $state"

            12 -> "PushBase_8.4.0_ConditionValidator shouldDismissPreviousCampaign() : should previous campaign be dismissed? $state"

            13 -> "PushBase_8.4.0_NotificationHandler handleNotification() : isReNotification: $state"

            else -> "PushBase_8.4.0_Utils deleteCachedImages(): Will try to delete cached images for the campaign. isNotificationClicked=$state payload=$value"
        }
    }
}
