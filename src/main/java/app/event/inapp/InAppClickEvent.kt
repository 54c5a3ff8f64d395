package app.event.inapp

import app.event.Event
import app.event.EventType
import clickdata.ClickData

/** A navigation or custom action ([event]) of an in-app campaign was clicked: [clickationWrapper]. */
class InAppClickEvent(event: EventType, val clickationWrapper: ClickData) : Event(event) {
    override fun toString(): String = "InAppClickEvent(event=$event, clickationWrapper=$clickationWrapper)"
}
