/*
 * Builds deferred log text for in-app actions that fail a type or view check. The text is keyed by
 * a numeric code and tagged with the campaign id of the payload the action belongs to.
 */
package inapp2

import app.inapp.dispatch.ActionDispatcher
import inapp.model.CampaignPayload

/**
 * The whole payload is held, and its campaignId is read only when the message is invoked.
 */
internal class ActionValidationLogMessage(
        private val handler: ActionDispatcher,
        private val payload: CampaignPayload,
        private val type: Int
) : () -> Any {
    /**
     * Codes 0 to 6 name the kind of action that was rejected. Any other code, such as 7 or -1,
     * gives the user-input message for a view that is not a rating widget.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ActionHandler customAction() : Not a custom Action, ${payload.campaignId}"
        1 -> "InApp_8.8.1_ActionHandler navigateAction() : Not a navigation action, ${payload.campaignId}"
        2 -> "InApp_8.8.1_ActionHandler navigateToNotificationSettingsAction() : Not a NavigateToSettingsAction, ${payload.campaignId}"
        3 -> "InApp_8.8.1_ActionHandler ratingChangeAction() : Not a RatingChangeAction, ${payload.campaignId}"
        4 -> "InApp_8.8.1_ActionHandler requestNotificationPermissionAction() : Not a RequestNotificationAction, ${payload.campaignId}"
        5 -> "InApp_8.8.1_ActionHandler setTextAction() : Not a SetTextAction, ${payload.campaignId}"
        6 -> "InApp_8.8.1_ActionHandler userInputAction() : Not a valid user input action, ${payload.campaignId}"
        else -> "InApp_8.8.1_ActionHandler userInputAction() : given view is not rating, aborting, ${payload.campaignId}"
    }
}
