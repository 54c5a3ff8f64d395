package app.campaign

import org.json.JSONObject

/** A campaign's context: its [cid], the JSON it came as, and the same as a map. */
class CampaignContext(val cid: String, val json: JSONObject, val attributes: Map<String, Any>)
