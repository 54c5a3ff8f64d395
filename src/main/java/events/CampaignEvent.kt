package events

import org.json.JSONObject

/** An event the app tracked, as trigger campaigns match it: its name and attributes. */
open class CampaignEvent(val name: String, val attributes: JSONObject) {
    override fun toString(): String = "CampaignEvent(name='$name', attributes=$attributes)"
}

/** The event a campaign is fetched for; null when the fetch is not for a triggering event. */
typealias TriggeringEvent = CampaignEvent?
