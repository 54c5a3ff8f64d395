package coreactions

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import properties.EventProperties
import sdk.SdkInstance

/**
 * Records the event [eventName] with [properties] for [sdkInstance], in the order tracked, until the
 * batch is sent. [kind] is the task's source; it is kept only for the log.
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
        val preferences = context.getSharedPreferences(
            "moe_events_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE
        )
        synchronized(TrackEventTask::class.java) {
            val events = JSONArray(preferences.getString("events", "[]"))
            events.put(
                JSONObject()
                    .put("name", eventName)
                    .put("attributes", properties.toJson())
                    .put("interactive", properties.isInteractive)
                    .put("time", System.currentTimeMillis())
            )
            preferences.edit().putString("events", events.toString()).apply()
        }
        sdkInstance.logger.log(4) { "Core_TrackEventTask run() : tracked $eventName ($kind)" }
    }
}
