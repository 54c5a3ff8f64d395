package app.inapp.payload

import events.CampaignEvent
import org.json.JSONObject

/** The event that triggered a campaign: its name, when (ms) and its attributes. */
class TriggerEvent(name: String, val time: Long, attributes: JSONObject) : CampaignEvent(name, attributes)
