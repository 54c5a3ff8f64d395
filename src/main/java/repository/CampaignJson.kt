package repository

import actions.Action
import actions.CustomAction
import actions.NavigationAction
import actiontypes.NavigationType
import inappactions.ActionList
import inappactions.ActionType
import inappactions.CallAction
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
import app.jsonparsing.JsonUtils
import app.campaign.CampaignContext
import app.display.ScreenInfo
import app.inapp.model.SelfHandledPayload
import app.filters.AttributeDataType
import app.filters.AttributeFilter
import app.filters.Condition
import campaign.AttributeOperator
import campaign.RangeMode
import campaigns.Campaign
import campaigns.CampaignDataMeta
import campaigns.CampaignTiming
import campaigns.DeliveryControl
import campaigns.DisplayControl
import campaigns.InAppCampaignData
import campaigns.InAppCampaignMeta
import campaigns.InAppScreen
import campaigns.Limit
import inapp.model.CampaignPayload
import inapp.model.InAppType
import inapp2.InAppUtils
import inappmodel.CampaignsMetaResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.json.JSONArray
import org.json.JSONObject
import positions.InAppPosition
import types.PromptType

/**
 * The in-app API's JSON. The meta answer: {"sync_interval": s, "global_delay": s, "campaigns": [meta],
 * "test_campaigns": [meta]}; a campaign's meta: "campaign_id", "template_type", "inapp_type" (HTML or
 * NATIVE), "expiry_time" (ms; none: never), "orientations", optional "position", "prompt_type",
 * "campaign_context" and "delay" (s), "delivery" {"max_times", "min_delay" (s), "ignore_global_delay"}
 * and "display" {"screen_name", "contexts"}; a triggered campaign has "trigger" {"primary_condition":
 * {"included_filters": {"filter_operator", "filters": [event]}}, optional "secondary_condition"
 * {"included_filters": event or {"filter_operator", "filters": [...]}} and "trigger_wait_time"
 * {"wait_period" (s)}} (the form the first commit's path manager reads), shown when the app tracks a
 * primary event and then, within the wait, a secondary one (or, for a secondary event with "executed"
 * false, when it does not come within the wait). An event: "action_name", "executed" and "attributes"
 * {"filter_operator", "filters": [filter]} that its attributes must pass. A filter: "name" (the attribute), "data_type" (string, numeric, boolean, datetime,
 * array or object), "operator" (an AttributeOperator's name, e.g. "GREATER_THAN"), "value", "value1"
 * (BETWEEN's upper bound), "negate", and for dates "value_type" (absolute or relative). A campaign's payload: "campaign_id", "campaign_name",
 * "template_type", "inapp_type", "html" (HTML campaigns), "payload" and "dismiss_interval" (s) (self-handled ones), "widgets"
 * (native ones, see [widget]; a native nudge adds "position") and "campaign_context".
 */
object CampaignJson {

    /** A meta entry that also carries its content ("html" or "payload") gives its payload too. */
    fun metaResponse(json: JSONObject): CampaignsMetaResponse {
        val campaigns = objects(json.optJSONArray("campaigns"))
        return CampaignsMetaResponse(
            json.optLong("sync_interval", 900L),
            campaigns,
            objects(json.optJSONArray("test_campaigns")),
            json.optLong("global_delay", 900L),
            campaigns.filter { it.has("html") || it.has("payload") }.map { payload(it) },
        )
    }

    /** [meta] as the module evaluates it, shown [shownCount] times, last at [lastShowTime] (ms). */
    fun campaign(meta: JSONObject, shownCount: Long, lastShowTime: Long): Campaign {
        val delivery = meta.optJSONObject("delivery") ?: JSONObject()
        val display = meta.optJSONObject("display") ?: JSONObject()
        val contexts = display.optJSONArray("contexts")
        val expiry = meta.optLong("expiry_time", -1L)
        val campaignMeta = InAppCampaignMeta(
            meta.getString("campaign_id"),
            meta.getString("template_type"),
            InAppType.valueOf(meta.optString("inapp_type", "NATIVE").uppercase()),
            meta.optString("position", "").takeIf { it.isNotEmpty() }?.let { InAppPosition.valueOf(it.uppercase()) },
            PromptType.valueOf(meta.optString("prompt_type", "NONE").uppercase()),
            InAppUtils.parseOrientations(meta.optJSONArray("orientations") ?: JSONArray()),
            DeliveryControl(
                Limit(
                    delivery.optLong("max_times", 0L),
                    delivery.optLong("min_delay", 0L) * 1000,
                    delivery.optBoolean("ignore_global_delay", false),
                )
            ),
            DisplayControl(
                InAppScreen(
                    display.optString("screen_name", "").takeIf { it.isNotEmpty() },
                    contexts?.let { array -> (0 until array.length()).map { array.getString(it) }.toSet() },
                )
            ),
            if (expiry < 0) Long.MAX_VALUE else expiry,
        )
        campaignMeta.campaignContext = meta.optJSONObject("campaign_context")?.let { context(campaignMeta.campaignId, it) }
        campaignMeta.trigger = meta.optJSONObject("trigger")
        val data = InAppCampaignData(
            campaignMeta.campaignId,
            shownCount,
            lastShowTime,
            CampaignDataMeta(expiry, campaignMeta.displayControl.rules.let { ScreenInfo(it.screenName.orEmpty(), it.contexts.orEmpty()) }),
            CampaignTiming(meta.optLong("delay", 0L)),
        )
        return Campaign(campaignMeta, data)
    }

    /** A campaign's payload; a SELF_HANDLED template gives the app's payload, any other the page to show. */
    fun payload(json: JSONObject): CampaignPayload {
        val campaignId = json.getString("campaign_id")
        val campaignName = json.optString("campaign_name", "")
        val templateType = json.getString("template_type")
        val context = context(campaignId, json.optJSONObject("campaign_context") ?: JSONObject())
        if (templateType == "SELF_HANDLED") {
            return SelfHandledPayload(
                campaignId, campaignName, templateType,
                json.optString("payload", "").takeIf { it.isNotEmpty() },
                json.optLong("dismiss_interval", 0L),
                context,
            )
        }
        val inAppType = InAppType.valueOf(json.optString("inapp_type", "NATIVE").uppercase())
        // An HTML nudge (NON_INTRUSIVE) adds "position" and "style" {"width", "height" (percent of
        // the screen), "margin" {"left", "right", "top", "bottom"}}.
        val position = json.optString("position", "")
        val payload = if (inAppType == InAppType.NATIVE) {
            app.inapp.model.InAppPayload(
                campaignId, campaignName, templateType, app.inapp.model.NativeMeta(json.optInt("template_code", 1)),
                objects(json.optJSONArray("widgets")).map { widget(it) },
                position.takeIf { it.isNotEmpty() }?.let { InAppPosition.valueOf(it.uppercase()) },
            )
        } else if (templateType == "NON_INTRUSIVE" && inAppType == InAppType.HTML && position.isNotEmpty()) {
            val nudgeStyle = json.optJSONObject("style") ?: JSONObject()
            val margin = nudgeStyle.optJSONObject("margin") ?: JSONObject()
            campaign.NudgePayload(
                campaignId, campaignName, templateType, 20001, InAppPosition.valueOf(position.uppercase()),
                style.ViewStyle(
                    nudgeStyle.optDouble("width", 100.0), nudgeStyle.optDouble("height", -2.0),
                    layout.Margin(margin.optDouble("left", 0.0), margin.optDouble("right", 0.0), margin.optDouble("top", 0.0), margin.optDouble("bottom", 0.0)),
                ),
            )
        } else {
            CampaignPayload(campaignId, campaignName, templateType, inAppType)
        }
        return payload.apply {
            campaignContext = context
            htmlContent = json.optString("html", "")
        }
    }

    /**
     * A native campaign's widget: "id", "type" (RATING, CUSTOM_RATING, IMAGE, VIDEO, BUTTON or TEXT),
     * "content" (a button's or text's words, an image's or video's address), "actions" (as [action] reads them,
     * run on a button's click; a custom rating bar runs its rating_change action on a change), "icons"
     * {rating: icon id} (CUSTOM_RATING) and "style" {"width", "height" (percent of the screen; -2 wraps),
     * "margin", "border" {"radius", "width" (dp), "color"}, "alignment" (start, center or end), and for a
     * rating "num_stars", "half_step", "color" and "size_factor" (dp)}.
     */
    private fun widget(json: JSONObject): app.inapp.model.WidgetModel {
        val type = json.getString("type").uppercase()
        val styleJson = json.optJSONObject("style") ?: JSONObject()
        val margin = styleJson.optJSONObject("margin") ?: JSONObject()
        val viewMargin = layout.Margin(margin.optDouble("left", 0.0), margin.optDouble("right", 0.0), margin.optDouble("top", 0.0), margin.optDouble("bottom", 0.0))
        val border = (styleJson.optJSONObject("border") ?: JSONObject()).let {
            app.inapp.model.BorderStyle(it.optDouble("radius", 0.0).toFloat(), it.optDouble("width", 0.0).toFloat(), android.graphics.Color.parseColor(it.optString("color", "#00000000")))
        }
        val alignment = when (styleJson.optString("alignment", "center")) {
            "start" -> android.view.Gravity.START
            "end" -> android.view.Gravity.END
            else -> android.view.Gravity.CENTER_HORIZONTAL
        }
        val width = styleJson.optDouble("width", 100.0)
        val height = styleJson.optDouble("height", -2.0)
        val payload = when (type) {
            "RATING" -> app.inapp.model.WidgetPayload(
                app.inapp.style.RatingStyle(
                    width, height, viewMargin, border, alignment, styleJson.optInt("num_stars", 5),
                    styleJson.optBoolean("half_step", false), styleJson.optString("color", "#FFC107"), styleJson.optDouble("size_factor", 40.0),
                ),
            )
            "CUSTOM_RATING" -> app.inapp.rating.RatingIcons(
                app.inapp.style.CustomRatingStyle(width, height, viewMargin, border, alignment, styleJson.optInt("num_stars", 5), styleJson.optDouble("size_factor", 40.0)),
                (json.optJSONObject("icons") ?: JSONObject()).let { icons ->
                    icons.keys().asSequence().associate { it.toInt() to app.inapp.rating.RatingIcon(icons.getInt(it)) }
                },
            )
            "IMAGE" -> app.inapp.model.WidgetPayload(inappstyle.ImageStyle(width, height, viewMargin, border), json.optString("content"))
            else -> app.inapp.model.WidgetPayload(style.ViewStyle(width, height, viewMargin), json.optString("content"))
        }
        return app.inapp.model.WidgetModel(json.getInt("id"), type, payload, actions(json.optJSONArray("actions")))
    }

    /** A trigger filter (see above) as the attribute matchers read it. */
    fun attributeFilter(filter: JSONObject): AttributeFilter {
        val json = Json.parseToJsonElement(filter.toString()).jsonObject
        val operator = filter.getString("operator").uppercase()
        return AttributeFilter(
            filter.getString("name"),
            Condition.values().firstOrNull { it.name == operator } ?: Condition.EQUAL_TO,
            filter.optBoolean("negate", false),
            filter.optString("data_type", "").takeIf { it.isNotEmpty() }?.let { AttributeDataType.valueOf(it.uppercase()) },
            json["value"],
        ).apply {
            this.operator = AttributeOperator.valueOf(operator)
            rangeMode = RangeMode.valueOf(filter.optString("value_type", "absolute").uppercase())
            upperValue = json["value1"]
            endAttributes = json["value1"]
        }
    }

    private fun context(campaignId: String, json: JSONObject): CampaignContext =
        CampaignContext(json.optString("cid", campaignId), json, JsonUtils.jsonToMap(json))

    /** The action [json] names, in the form html.HtmlJavaScriptInterface lists; null when its type is unknown. */
    fun action(json: JSONObject): Action? {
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
                    inappactions.Condition(it.getJSONObject("filter"), actions(it.optJSONArray("actions")))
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
    fun actions(array: JSONArray?): List<Action> = objects(array).mapNotNull { action(it) }

    /** The objects of [array]; a missing array has none. */
    private fun objects(array: JSONArray?): List<JSONObject> =
        if (array == null) emptyList() else (0 until array.length()).map { array.getJSONObject(it) }
}
