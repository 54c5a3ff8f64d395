package app.event.inapp

import app.event.Event
import app.event.EventType
import clickdata.CampaignInfo

/** An in-app campaign was shown or closed ([event]); [viewWrapper] is the campaign and its account. */
class InAppDataEvent(event: EventType, val viewWrapper: CampaignInfo) : Event(event) {
    override fun toString(): String = "InAppDataEvent(event=$event, viewWrapper=$viewWrapper)"
}
