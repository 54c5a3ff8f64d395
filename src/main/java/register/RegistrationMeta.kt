package register

import app.device.DevicePreferences
import model.IntegrationMeta
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stopgap for the registration-meta form of the first commit's app.inapp.InAppRepository (its
 * (batchId, requestTime, devicePreferences, integrations) constructor), which waits in pending/:
 * the meta of a device registration call. When that file comes into the build, the core
 * repository's import points back at it and this class goes.
 */
class RegistrationMeta(
    val batchId: String,
    val requestTime: String,
    val devicePreferences: DevicePreferences,
    val integrations: ArrayList<*>,
) {
    /** The meta as the registration body sends it. */
    fun toJson(): JSONObject {
        val integrationsJson = JSONArray()
        for (integration in integrations) {
            integration as IntegrationMeta
            integrationsJson.put(JSONObject().put("type", integration.type).put("version", integration.version))
        }
        return JSONObject()
            .put("batch_id", batchId)
            .put("request_time", requestTime)
            .put("device_preferences", JSONObject().put("data_tracking_opted_out", devicePreferences.isDataTrackingOptedOut))
            .put("integrations", integrationsJson)
    }
}
