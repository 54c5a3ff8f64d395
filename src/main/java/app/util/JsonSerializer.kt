/*
 * Writes a TestInAppMeta to JSON and reads it back through the same four keys.
 */
package app.util

import app.testinapp.TestInAppMeta
import org.json.JSONObject

/** Writes the in-app module's stored objects as JSON. */
object JsonSerializer {
    @JvmStatic
    fun serialize(meta: TestInAppMeta): JSONObject = JSONObject()
        .put("campaign_id", meta.campaignId)
        .put("campaign_attributes", meta.campaignAttributes)
        .put("timestamp", meta.timestamp)
        .put("test_inapp_version", meta.testInAppVersion)

    /**
     * Missing campaign_id or timestamp throws JSONException; missing attributes give an empty
     * object, and a missing version gives an empty string.
     */
    @JvmStatic
    fun deserializeTestMeta(json: JSONObject): TestInAppMeta = TestInAppMeta(
        json.getString("campaign_id"),
        json.optJSONObject("campaign_attributes") ?: JSONObject(),
        json.getLong("timestamp"),
        json.optString("test_inapp_version"),
    )
}
