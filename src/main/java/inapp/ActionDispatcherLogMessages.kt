package inapp

import actions.Action
import inapp.model.CampaignPayload

/** Log lines about an action that came from [sourceComponent] (the campaign id), picked by [kind]. */
class ComponentLogMessage(
    private val handler: Any,
    private val sourceComponent: String,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "InApp_8.8.1_ActionHandler callAction() : Not a valid call action. $sourceComponent"
        1 -> "InApp_8.8.1_ActionHandler callAction() : Empty or invalid phone number. $sourceComponent"
        2 -> "InApp_8.8.1_ActionHandler copyAction() : Not a valid copy action. $sourceComponent"
        3 -> "InApp_8.8.1_ActionHandler copyAction() : Text to copy is blank, aborting. $sourceComponent"
        4 -> "InApp_8.8.1_ActionHandler shareAction() : Not a valid share action. $sourceComponent"
        5 -> "InApp_8.8.1_ActionHandler shareAction() : Text to share is blank, aborting. $sourceComponent"
        6 -> "InApp_8.8.1_ActionHandler smsAction() : Not a valid sms action. $sourceComponent"
        7 -> "InApp_8.8.1_ActionHandler smsAction() : Number or message is blank, aborting. $sourceComponent"
        8 -> "InApp_8.8.1_ActionHandler trackAction() : Not a valid track action. $sourceComponent"
        9 -> "InApp_8.8.1_ActionHandler trackEvent() : Event name is blank, aborting. $sourceComponent"
        else -> "InApp_8.8.1_ActionHandler trackUserAttribute() : Attribute name is blank, aborting. $sourceComponent"
    }
}

/** Log lines about an action of the campaign [payload] that is not of the kind its handler takes. */
class PayloadLogMessage(
    private val handler: Any,
    private val payload: CampaignPayload,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "InApp_8.8.1_ActionHandler customAction() : Not a custom Action, ${payload.campaignId}"
        1 -> "InApp_8.8.1_ActionHandler navigateAction() : Not a navigation action, ${payload.campaignId}"
        2 -> "InApp_8.8.1_ActionHandler navigateToNotificationSettingsAction() : Not a valid action, ${payload.campaignId}"
        3 -> "InApp_8.8.1_ActionHandler actionListAction() : Not a valid action list, ${payload.campaignId}"
        4 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : Not a valid action, ${payload.campaignId}"
        5 -> "InApp_8.8.1_ActionHandler setTextAction() : Not a valid set text action, ${payload.campaignId}"
        6 -> "InApp_8.8.1_ActionHandler ratingChangeAction() : Not a valid rating change action, ${payload.campaignId}"
        else -> "InApp_8.8.1_ActionHandler ratingChangeAction() : Given view is not a rating widget, ${payload.campaignId}"
    }
}

/** The condition action's and the dispatcher's own log lines, picked by [kind]. */
class DispatcherLogMessage(private val kind: Int, private val handler: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> "InApp_8.8.1_ActionHandler conditionAction() : "
        7 -> "InApp_8.8.1_ActionHandler conditionAction() : Error while evaluating the conditions."
        else -> "InApp_8.8.1_ActionHandler onActionPerformed() : "
    }
}

/** Log lines for a condition action whose rating widget is missing or of the wrong kind. */
class RatingLogMessage(
    private val handler: Any,
    private val payload: CampaignPayload,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "InApp_8.8.1_ActionHandler conditionAction() : Not a valid condition action, ${payload.campaignId}"
        1 -> "InApp_8.8.1_ActionHandler conditionAction() : Did not find widget for id, ${payload.campaignId}"
        else -> "InApp_8.8.1_ActionHandler conditionAction() : Given view is not a rating widget, ${payload.campaignId}"
    }
}

/** Logs the condition action about to be evaluated. */
class FilterLogMessage(private val handler: Any, private val action: Action) : () -> Any? {
    override fun invoke(): Any? = "InApp_8.8.1_ActionHandler conditionAction() : Condition Action: $action"
}

/** Logs how many times the notification permission was asked before, when settings open instead. */
class PermissionCountLogMessage(
    private val handler: Any,
    private val count: Int,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : Requested $count times already, opening settings."
}
