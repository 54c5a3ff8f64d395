/*
 * Wraps an event and a code so its log output is built only when invoked. Codes 0 to 2 give a
 * string, but the fallback returns a list of named payloads.
 */
package inapp2

import core.JsonEncoder.encode as encodeToJson
import model.Event
import model.NamedPayload as LogData

internal class EventLogMessage(
    private val event: Event,
    private val type: Int
) : () -> Any {
    // The first argument is ignored.
    constructor(owner: Any?, event: Event, type: Int) : this(event, type)

    /**
     * Any code other than 0 to 2 returns a one-item list, whose entry pairs the label Event with
     * the event encoded through Event.serializer(). Callers must therefore handle a result that is
     * not a String.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_TriggeredInAppHandler showTriggeredInAppIfPossible() : $event"
        1 -> "Core_Notifier onEventTracked() : Even: $event"
        2 -> "Core_AnalyticsHandler onEventTracked() : Will update last interaction time if required. Datapoint: " +
            event.datapoint
        else -> listOf(LogData("Event", encodeToJson(Event.serializer(), event)))
    }
}
