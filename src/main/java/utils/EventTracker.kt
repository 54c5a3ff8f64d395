package utils

import android.content.Context
import app.attributes.EventProperties
import model.Event
import sdk.SdkInstance

/** Records the events the SDK tracks for an instance, in the order they were tracked. */
object EventTracker {
    private val events = HashMap<String, MutableList<Event>>()

    @JvmStatic
    fun trackEvent(context: Context, sdkInstance: SdkInstance, name: String, properties: EventProperties) =
        dispatchUserEvent(context, Event(name, properties.toJson()), sdkInstance)

    /** Records [event] for [sdkInstance], as [trackEvent] does with the event it builds. */
    @JvmStatic
    fun dispatchUserEvent(context: Context, event: Event, sdkInstance: SdkInstance) {
        val name = event.name
        synchronized(this) {
            events.getOrPut(sdkInstance.instanceMeta.instanceId) { ArrayList() }.add(event)
        }
        sdkInstance.logger.log { "Core_EventTracker trackEvent() : $name ${event.attributes}" }
    }

    /** The events tracked so far for [sdkInstance]. */
    @JvmStatic
    @Synchronized
    fun trackedEvents(sdkInstance: SdkInstance): List<Event> =
        ArrayList(events[sdkInstance.instanceMeta.instanceId] ?: emptyList())
}
