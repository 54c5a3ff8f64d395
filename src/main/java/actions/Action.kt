package actions

import inappactions.ActionType

/** One action a campaign's widget runs when clicked; [actionType] says which handler takes it. */
open class Action(val actionType: ActionType) {
    /** [actionType], under the name the plugin's click handler reads. */
    val type: ActionType
        get() = actionType

    override fun toString(): String = "Action(actionType=$actionType)"
}

/** Opens a screen, a deep link or an embedded web page, passing [keyValuePairs] along. */
class NavigationAction(
    actionType: ActionType,
    val navigationType: actiontypes.NavigationType,
    val navigationUrl: String,
    val keyValuePairs: Map<String, Any>?
) : Action(actionType) {
    /** [navigationUrl] and [keyValuePairs], under the names the React Native bridge reads them by. */
    val value: String
        get() = navigationUrl
    val kvPair: Map<String, Any>?
        get() = keyValuePairs

    override fun toString(): String =
        "NavigationAction(actionType=$actionType, navigationType=$navigationType, navigationUrl='$navigationUrl', keyValuePairs=$keyValuePairs)"
}

/** Hands [keyValuePairs] to the app's click listener. */
class CustomAction(actionType: ActionType, val keyValuePairs: Map<String, Any>) : Action(actionType) {
    /** [keyValuePairs], under the name the React Native bridge reads them by. */
    val kvPair: Map<String, Any>
        get() = keyValuePairs

    override fun toString(): String = "CustomAction(actionType=$actionType, keyValuePairs=$keyValuePairs)"
}

/** Asks for the notification permission; [currentCount] is how many times it was asked before. */
class RequestPermissionAction(actionType: ActionType, val currentCount: Int) : Action(actionType) {
    override fun toString(): String = "RequestPermissionAction(actionType=$actionType, currentCount=$currentCount)"
}
