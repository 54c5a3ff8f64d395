package inappactions

import actions.Action
import org.json.JSONObject

/** Tracks an event named [name] with [attributes], or sets the user attribute [name] to [value]. */
class TrackAction(
    actionType: ActionType,
    val trackType: TrackType,
    val name: String,
    val value: Any?,
    val attributes: MutableMap<String, Any>
) : Action(actionType) {
    override fun toString(): String =
        "TrackAction(actionType=$actionType, trackType=$trackType, name='$name', value=$value, attributes=$attributes)"
}

/** Dials [phoneNumber]. */
class CallAction(actionType: ActionType, val phoneNumber: String) : Action(actionType) {
    override fun toString(): String = "CallAction(actionType=$actionType, phoneNumber='$phoneNumber')"
}

/** Opens the SMS app on [phoneNumber] with [message] as the body. */
class SmsAction(actionType: ActionType, val phoneNumber: String, val message: String) : Action(actionType) {
    override fun toString(): String = "SmsAction(actionType=$actionType, phoneNumber='$phoneNumber', message='$message')"
}

/** Copies [textToCopy] to the clipboard and toasts [message] when there is one. */
class CopyAction(actionType: ActionType, val message: String?, val textToCopy: String) : Action(actionType) {
    override fun toString(): String = "CopyAction(actionType=$actionType, message=$message, textToCopy='$textToCopy')"
}

/** Shares [shareText] through the system chooser. */
class ShareAction(actionType: ActionType, val shareText: String) : Action(actionType) {
    override fun toString(): String = "ShareAction(actionType=$actionType, shareText='$shareText')"
}

/** Opens the app's notification settings. */
class NotificationSettingsAction(actionType: ActionType) : Action(actionType) {
    override fun toString(): String = "NotificationSettingsAction(actionType=$actionType)"
}

/** Runs [actions] one after another. */
class ActionList(actionType: ActionType, val actions: List<Action>) : Action(actionType) {
    override fun toString(): String = "ActionList(actionType=$actionType, actions=$actions)"
}

/** Shows the text widget [widgetId] with [content]. */
class SetTextAction(actionType: ActionType, val widgetId: Int, val content: String) : Action(actionType) {
    override fun toString(): String = "SetTextAction(actionType=$actionType, widgetId=$widgetId, content='$content')"
}

/** A filter on the widget's value and the actions to run when it holds. */
class Condition(val conditionAttribute: JSONObject, val actions: List<Action>) {
    override fun toString(): String = "Condition(conditionAttribute=$conditionAttribute, actions=$actions)"
}

/** Runs the actions of each of [conditions] that the rating widget [widgetId]'s value satisfies. */
class ConditionAction(actionType: ActionType, val widgetId: Int, val conditions: ArrayList<Condition>) : Action(actionType) {
    override fun toString(): String = "ConditionAction(actionType=$actionType, widgetId=$widgetId, conditions=$conditions)"
}

/** Runs [actions] with the rating widget [widgetId]'s value. */
class RatingChangeAction(
    actionType: ActionType,
    val widgetId: Int,
    val ratingType: RatingType,
    val actions: List<Action>
) : Action(actionType) {
    /** [actions], under the name the rating change listener hands them on by to take the chosen rating. */
    val values: List<Action>
        get() = actions

    override fun toString(): String =
        "RatingChangeAction(actionType=$actionType, widgetId=$widgetId, ratingType=$ratingType, actions=$actions)"
}
