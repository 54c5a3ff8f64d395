/*
 * Formats deferred log text around one integer value, using a target object whose expected class
 * changes with the message code.
 */
package inapp2

import android.view.KeyEvent
import app.inapp.widget.TextWidget
import debugger.DebuggerLogger
import updater.CampaignStateUpdater

// The runtime type of target depends on the message type.
internal class MixedLogMessage(
    private val target: Any,
    private val value: Int,
    private val type: Int
) : () -> Any {
    /**
     * Codes 1 to 4 cast target to KeyEvent, TextWidget, DebuggerLogger and CampaignStateUpdater in
     * turn. A mismatched target therefore throws ClassCastException when invoked, not when
     * constructed. Code 0 and codes 5 and above do not read target.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : requestCount: " +
            " $value >= 2, redirecting user to Notification Settings page."
        1 -> "InApp_8.8.1_ViewEngineUtils setOnKeyListener() : action: ${(target as KeyEvent).action} keyCode: $value"
        2 -> " ${(target as TextWidget).widgetTag} create() : Minimum height for widget: $value"
        3 -> "${(target as DebuggerLogger).tag} enableDebuggerLogs(): logLevel = $value"
        // The updater's state is cast to String, so a state of any other type fails at this point.
        4 -> "InApp_8.8.1_UpdateCampaignState update() : State Updates: ${(target as CampaignStateUpdater).state as String}, Count: $value"
        5 -> "Core_BatchHelper getBatchData() : batch size = $value"
        else -> "PushBase_8.4.0_PushHelper updatePushPermissionRequestCount(): $value"
    }
}
