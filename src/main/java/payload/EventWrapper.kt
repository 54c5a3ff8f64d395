package payload

import clicks.ClickData
import events.EventType

/** An event for the React Native side: its [type] and the click it reports. */
class EventWrapper(val type: EventType, val clickData: ClickData) {
    override fun toString(): String = "EventWrapper(type=$type, clickData=$clickData)"
}
