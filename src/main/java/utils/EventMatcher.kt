package utils

import app.adapter.TypedAdapter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.json.JSONArray
import org.json.JSONObject
import repository.CampaignJson
import sdk.SdkInstance

/** Matches a tracked event's attributes against a trigger campaign's attribute filter. */
object EventMatcher {
    /**
     * [filter] is a group {"filter_operator" ("and" or "or"), "filters": [attribute filters, as
     * CampaignJson reads them]}; each filter goes to the attribute evaluators with [attributes].
     */
    @JvmStatic
    fun matches(sdkInstance: SdkInstance, filter: JSONObject, attributes: JSONObject): Boolean {
        val values = Json.parseToJsonElement(attributes.toString()).jsonObject
        val filters = filter.optJSONArray("filters") ?: JSONArray()
        val results = (0 until filters.length()).map {
            TypedAdapter(CampaignJson.attributeFilter(filters.getJSONObject(it))).isAttributeMatched(values)
        }
        return if (filter.optString("filter_operator") == "or") results.any { it } else results.all { it }
    }
}
