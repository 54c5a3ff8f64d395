/*
 * Defers building log lines that record which in-app action handler is running. It pairs a message
 * code with the action whose string form is appended.
 */
package inapp2

import actions.Action as InAppAction
import app.inapp.dispatch.ActionDispatcher

internal class ActionLogMessage(
        private val handler: ActionDispatcher,
        private val action: InAppAction,
        private val type: Int
) : () -> Any {
    /**
     * Codes 0 to 4 map to call, copy, navigate, share and sms, and any other code yields the
     * user-input text. The action is rendered through its toString() each time invoke() runs.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ActionHandler callAction() : $action"
        1 -> "InApp_8.8.1_ActionHandler copyAction() : $action"
        2 -> "InApp_8.8.1_ActionHandler navigateAction() : $action"
        3 -> "InApp_8.8.1_ActionHandler shareAction() : $action"
        4 -> "InApp_8.8.1_ActionHandler smsAction() : Sms Action: $action"
        else -> "InApp_8.8.1_ActionHandler userInputAction() : User input action: $action"
    }
}
