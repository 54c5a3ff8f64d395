package app.campaign

import org.json.JSONObject

/** A campaign's context: its [cid], the JSON it came as, and the same as a map. */
class CampaignContext(val cid: String, val json: JSONObject, val attributes: Map<String, Any>) {
    /** [json], under the name the bridge's campaign JSON reads it by. */
    val payload: JSONObject
        get() = json

    override fun toString(): String = "CampaignContext(attributes=$attributes)"
}
