/*
 * Produces per-operation log text for a helper's JSON payload, selected by the case index. Most
 * cases embed the payload through string templates, which call JSONObject.toString in its compact
 * single-line form. Case 0 instead returns whatever w.c yields for a NamedPayload labelled
 * BatchData, which is why invoke is typed Any? rather than a string.
 */
package app.logs

import model.NamedPayload
import kotlin.collections.w
import kotlin.jvm.functions.Function0
import org.json.JSONObject

/** Log messages and log data for a JSON payload, picked by [caseIndex]. */
internal class PluginPayloadLogs(private val payload: JSONObject, private val caseIndex: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        // Indices 1 to 17 each map to one helper operation, ordered alphabetically by operation
        // name. Any other index, such as 18 or -1, yields the parser message with the payload
        // pretty-printed at four spaces of indent per nesting level.
        return when (caseIndex) {
            0 -> {
                // The payload is turned into a compact string here, so the wrapper receives the
                // payload's contents as they stand when invoke runs, not when this object was
                // built.
                w.c(NamedPayload("BatchData", payload.toString()))
            }

            1 -> {
                "MoEPluginBase_4.3.0__PluginHelper deleteUser() : Payload Json: $payload"
            }

            2 -> {
                "MoEPluginBase_4.3.0__PluginHelper getUserIdentities() : payload: $payload"
            }

            3 -> {
                "MoEPluginBase_4.3.0__PluginHelper identifyUser() : identityPayload: $payload"
            }

            4 -> {
                "MoEPluginBase_4.3.0__PluginHelper logout(): $payload"
            }

            5 -> {
                "MoEPluginBase_4.3.0__PluginHelper optOutTracking() : Payload: $payload"
            }

            6 -> {
                "MoEPluginBase_4.3.0__PluginHelper passPushPayload() : Payload : $payload"
            }

            7 -> {
                "MoEPluginBase_4.3.0__PluginHelper passPushToken(): Payload: $payload"
            }

            8 -> {
                "MoEPluginBase_4.3.0__PluginHelper permissionResponse() : Payload Json: $payload"
            }

            9 -> {
                "MoEPluginBase_4.3.0__PluginHelper resetAppContext() : Will reset app context $payload"
            }

            10 -> {
                "MoEPluginBase_4.3.0__PluginHelper selfHandledCallback(): $payload"
            }

            11 -> {
                "MoEPluginBase_4.3.0__PluginHelper setAlias() aliasJson: $payload"
            }

            12 -> {
                "MoEPluginBase_4.3.0__PluginHelper setAppContext() : contextJson: $payload"
            }

            13 -> {
                "MoEPluginBase_4.3.0__PluginHelper setAppStatus() : appStatusJson: $payload"
            }

            14 -> {
                "MoEPluginBase_4.3.0__PluginHelper setUserAttribute() : userAttributeJson: $payload"
            }

            15 -> {
                "MoEPluginBase_4.3.0__PluginHelper showNudge() : Payload: $payload"
            }

            16 -> {
                "MoEPluginBase_4.3.0__PluginHelper trackEvent() : eventJson: $payload"
            }

            17 -> {
                "MoEPluginBase_4.3.0__PluginHelper updatePushPermissionRequestCount() : Payload Json: $payload"
            }

            else -> {
                "InApp_8.8.1_Parser \n " + payload.toString(4)
            }
        }
    }
}
