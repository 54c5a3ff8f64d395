package html

import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import app.inapp.dispatch.ActionDispatcher
import inapp.model.CampaignPayload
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
            repository.CampaignJson.action(JSONObject(actionJson))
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
}
