/*
 * Turns a number into one of the in-app action handler's fixed log texts: each instance is a
 * no-argument function, and the kind set when it is made picks the string that invoke returns.
 */
package inapp


/** The action handler's fixed log lines, picked by [kind]; the text is built only when logged. */
class ActionHandlerLogMessage(private val kind: Int, private val handler: Any) : () -> Any? {
    /**
     * Callers pass these kind numbers directly, so renumbering a branch changes what they log; any
     * kind above 18 or below 0 falls to the last text.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "InApp_8.8.1_ActionHandler callAction() : "
        1 -> "InApp_8.8.1_ActionHandler copyAction() : "
        // Kinds 2 and 3 both mark navigateAction not opening the target itself: the client took
        // it, or the web view is off.
        2 -> "InApp_8.8.1_ActionHandler navigateAction() : Navigation handled by client."
        3 -> "InApp_8.8.1_ActionHandler navigateAction() : Web View Disabled."
        4 -> "InApp_8.8.1_ActionHandler navigateToNotificationSettingsAction() : "
        5 -> "InApp_8.8.1_ActionHandler navigateToNotificationSettingsAction() : Error while navigating to settings."
        6 -> "InApp_8.8.1_ActionHandler actionListAction() : "
        7 -> "InApp_8.8.1_ActionHandler actionListAction() : Error while running the action list."
        8 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : "
        9 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : Permission request handled by client."
        // Android 13 added the runtime notification permission, so below it there is nothing to
        // request and settings open instead.
        10 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : Below Android 13, opening notification settings."
        11 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : Error while requesting the permission."
        12 -> "InApp_8.8.1_ActionHandler setTextAction() : "
        13 -> "InApp_8.8.1_ActionHandler setTextAction() : Error while setting the text."
        14 -> "InApp_8.8.1_ActionHandler shareAction() : "
        15 -> "InApp_8.8.1_ActionHandler smsAction() : "
        16 -> "InApp_8.8.1_ActionHandler trackAction() : "
        17 -> "InApp_8.8.1_ActionHandler trackEvent() : "
        18 -> "InApp_8.8.1_ActionHandler ratingChangeAction() : "
        else -> "InApp_8.8.1_ActionHandler ratingChangeAction() : Rating widget not found."
    }
}
