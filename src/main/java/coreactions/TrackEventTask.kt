package coreactions

import android.content.Context
import app.attributes.EventProperties
import model.Event
import sdk.SdkInstance
import utils.EventTracker

/**
 * Tracks the event [eventName] with [properties] for [sdkInstance] (stored until the reports sync
 * sends it). [kind] is the task's source; it is kept only for the log.
 */
class TrackEventTask(
    private val sdkInstance: SdkInstance,
    context: Context,
    private val eventName: String,
    private val properties: EventProperties,
    private val kind: Int
) : Runnable {
    private val context: Context = context.applicationContext ?: context

    override fun run() {
        EventTracker.dispatchUserEvent(context, Event(eventName, properties.toJson(), properties.isInteractive), sdkInstance)
        sdkInstance.logger.log(4) { "Core_TrackEventTask run() : tracked $eventName ($kind)" }
    }
}
