package html

import actions.Action
import actions.CustomAction
import actions.NavigationAction
import actiontypes.NavigationType
import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import app.inapp.dispatch.ActionDispatcher
import app.jsonparsing.JsonUtils
import inapp.model.CampaignPayload
import inappactions.ActionList
import inappactions.ActionType
import inappactions.CallAction
import inappactions.Condition
import inappactions.ConditionAction
import inappactions.CopyAction
import inappactions.NotificationSettingsAction
import inappactions.RatingChangeAction
import inappactions.RatingType
import inappactions.SetTextAction
import inappactions.ShareAction
import inappactions.SmsAction
import inappactions.TrackAction
import inappactions.TrackType
import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkInstance

/**
 * The object an HTML campaign's page reaches as "moengageInternal": it acts for the page on
 * [activity], for [payload] shown in [inAppView].
 *
 * The page names an action as JSON: "type" is the action's [ActionType] name (any case: "dismiss",
 * "track_data", "navigate", "share", "copy_text", "call", "sms", "custom_action", "condition_action",
 * "rating_change", "request_notification_permission", "navigate_settings_notifications",
 * "action_list", "set_text"), with, by type: navigate {"navigation_type" (screen, deep_linking or
 * rich_landing), "value" (class name or URL), "kv_pairs"}; track_data {"track_type" (event or
 * user_attribute), "name", "value", "attributes"}; copy_text {"value", "message"}; share {"value"};
 * call {"value"}; sms {"value", "message"}; custom_action {"kv_pairs"}; action_list {"actions"};
 * set_text {"widget_id", "content"}; rating_change {"widget_id", "rating_type", "actions"};
 * condition_action {"widget_id", "conditions": [{"filter", "actions"}]}.
 */
class HtmlJavaScriptInterface(
    val activity: Activity,
    val payload: CampaignPayload,
    val inAppView: View?,
    val sdkInstance: SdkInstance,
) {
    /**
     * Runs the action [actionJson] names through the in-app action dispatcher, on the main thread;
     * an action of an unknown type, or JSON that cannot be read, is logged and ignored.
     */
    @JavascriptInterface
    fun performAction(actionJson: String) {
        val action = try {
            action(JSONObject(actionJson))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_8.8.1_HtmlJavaScriptInterface performAction() : cannot read $actionJson" }
            return
        }
        if (action == null) {
            sdkInstance.logger.log(1) { "InApp_8.8.1_HtmlJavaScriptInterface performAction() : unknown action $actionJson" }
            return
        }
        activity.runOnUiThread {
            val view = campaignView() ?: return@runOnUiThread
            ActionDispatcher(activity, sdkInstance).executeAction(view, action, payload)
        }
    }

    /**
     * The view the page's actions act on: [inAppView], or, as the page's content is loaded at once
     * when the engine builds its container on the main thread (before the engine holds it), the
     * HTML campaign's container (id 20001) on [activity].
     */
    private fun campaignView(): View? = inAppView ?: activity.findViewById(20001)

    /** The action [json] names; null when its type is unknown. */
    private fun action(json: JSONObject): Action? {
        val type = ActionType.values().firstOrNull { it.name.equals(json.optString("type"), ignoreCase = true) } ?: return null
        return when (type) {
            ActionType.DISMISS -> Action(type)
            ActionType.TRACK_DATA -> TrackAction(
                type,
                TrackType.valueOf(json.optString("track_type", "event").uppercase()),
                json.getString("name"),
                json.opt("value"),
                json.optJSONObject("attributes")?.let { JsonUtils.jsonToMap(it).toMutableMap() } ?: mutableMapOf(),
            )
            ActionType.NAVIGATE -> NavigationAction(
                type,
                NavigationType.valueOf(json.getString("navigation_type").uppercase()),
                json.getString("value"),
                json.optJSONObject("kv_pairs")?.let { JsonUtils.jsonToMap(it) },
            )
            ActionType.SHARE -> ShareAction(type, json.getString("value"))
            ActionType.COPY_TEXT -> CopyAction(type, json.optString("message").takeIf { json.has("message") }, json.getString("value"))
            ActionType.CALL -> CallAction(type, json.getString("value"))
            ActionType.SMS -> SmsAction(type, json.getString("value"), json.optString("message"))
            ActionType.CUSTOM_ACTION -> CustomAction(type, json.optJSONObject("kv_pairs")?.let { JsonUtils.jsonToMap(it) } ?: emptyMap())
            ActionType.CONDITION_ACTION -> ConditionAction(
                type,
                json.getInt("widget_id"),
                objects(json.optJSONArray("conditions")).mapTo(ArrayList()) {
                    Condition(it.getJSONObject("filter"), actions(it.optJSONArray("actions")))
                },
            )
            ActionType.RATING_CHANGE -> RatingChangeAction(
                type,
                json.getInt("widget_id"),
                RatingType.valueOf(json.optString("rating_type", "star").uppercase()),
                actions(json.optJSONArray("actions")),
            )
            ActionType.REQUEST_NOTIFICATION_PERMISSION -> actions.RequestPermissionAction(type, 0)
            ActionType.NAVIGATE_SETTINGS_NOTIFICATIONS -> NotificationSettingsAction(type)
            ActionType.ACTION_LIST -> ActionList(type, actions(json.optJSONArray("actions")))
            ActionType.SET_TEXT -> SetTextAction(type, json.getInt("widget_id"), json.getString("content"))
        }
    }

    /** The known actions of [array], in order. */
    private fun actions(array: JSONArray?): List<Action> = objects(array).mapNotNull { action(it) }

    private fun objects(array: JSONArray?): List<JSONObject> =
        if (array == null) emptyList() else (0 until array.length()).map { array.getJSONObject(it) }
}
