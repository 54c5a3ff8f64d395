/*
 * Builds lazily formatted log text for in-app actions that are rejected. Each instance captures
 * the action text and a numeric message code. The string is only put together when invoke() runs,
 * so building it is deferred until a caller asks for it.
 */
package inapp2

import app.inapp.dispatch.ActionDispatcher

internal class ActionErrorMessage(
        private val handler: ActionDispatcher,
        private val actionText: String,
        private val type: Int
) : () -> Any {
    /**
     * Codes 0 to 9 each pick a fixed message for the call, copy, share, sms and track checks.
     * Every other code, negative ones included, falls to the trackUserAttribute text, so a new
     * message needs its own branch before else. Each result ends with the captured action text.
     * For example, code 1 with text "12" gives the Empty/Invalid number message followed by 12.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ActionHandler callAction() : Not a valid call action. $actionText"
        1 -> "InApp_8.8.1_ActionHandler callAction() : Empty/Invalid number. $actionText"
        2 -> "InApp_8.8.1_ActionHandler copyAction() : Not a valid copy action, $actionText"
        3 -> "InApp_8.8.1_ActionHandler copyAction() : Text to copy is blank, aborting $actionText"
        4 -> "InApp_8.8.1_ActionHandler shareAction() : Not a valid share action. $actionText"
        5 -> "InApp_8.8.1_ActionHandler shareAction() : Text empty, aborting. $actionText"
        6 -> "InApp_8.8.1_ActionHandler smsAction() : Not a valid sms action. $actionText"
        7 -> "InApp_8.8.1_ActionHandler smsAction() : Number or message is null, $actionText"
        8 -> "InApp_8.8.1_ActionHandler trackAction() : Not a valid track action. $actionText"
        9 -> "InApp_8.8.1_ActionHandler trackEvent() : Event name is blank, cannot track. $actionText"
        else -> "InApp_8.8.1_ActionHandler trackUserAttribute() : Attribute name is blank, cannot track, $actionText"
    }
}
