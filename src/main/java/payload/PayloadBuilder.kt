package payload

import api.ApiRequest
import model.IntegrationMeta
import org.json.JSONArray
import org.json.JSONObject
import register.DeviceAddPayload
import app.inapp.InAppRepository
import sdk.SdkInstance

/** Builds the bodies of the core's calls to the SDK's servers; [kind] names the caller's form. */
class PayloadBuilder(val kind: Int) {

    /**
     * A debugger log upload: the base request as "query_params" (with the debugger session id
     * when there is one) and the logs under "logs".
     */
    fun logRequestBody(sdkInstance: SdkInstance, logRequest: ApiRequest): JSONObject {
        val queryParams = JSONObject((logRequest.baseRequest as? JSONObject)?.toString() ?: "{}")
        if (logRequest.debuggerSessionId != null) {
            queryParams.put("debugger_session_id", logRequest.debuggerSessionId)
        }
        val logs = JSONArray()
        for (log in logRequest.body as List<*>) {
            logs.put(log)
        }
        return JSONObject()
            .put("query_params", queryParams)
            .put("logs", logs)
    }

    companion object {

        /** A config call: the base request as "query_params" and the app's integrations, when any, under "meta". */
        @JvmStatic
        fun configApiBody(apiRequest: ApiRequest): JSONObject {
            val body = JSONObject().put("query_params", apiRequest.baseRequest)
            val integrations = apiRequest.body as List<*>
            if (integrations.isNotEmpty()) {
                body.put("meta", JSONObject().put("integrations", integrationsJson(integrations)))
            }
            return body
        }

        /**
         * A device registration: the device's attributes under "device_info", the call's meta
         * under "meta" and its "query_params".
         */
        @JvmStatic
        fun deviceAddBody(apiRequest: ApiRequest): JSONObject {
            val payload = apiRequest.body as DeviceAddPayload
            return JSONObject()
                .put("device_info", payload.deviceAttributes)
                .put("meta", registrationMeta(payload.accountMeta as InAppRepository))
                .put("query_params", payload.queryParams)
        }

        /**
         * A registration's meta, the batch id, request time, device preferences and integrations
         * the core repository made [meta] with (InAppRepository's registration form).
         */
        private fun registrationMeta(meta: InAppRepository): JSONObject = JSONObject()
            .put("batch_id", meta.first)
            .put("request_time", meta.second)
            .put("device_preferences", JSONObject().put("data_tracking_opted_out", (meta.third as app.device.DevicePreferences).isDataTrackingOptedOut))
            .put("integrations", integrationsJson(meta.fourth as List<*>))

        /** An authentication call for the workspace [appId]. */
        @JvmStatic
        fun authenticationBody(appId: String): JSONObject = JSONObject().put("app_key", appId)

        private fun integrationsJson(integrations: List<*>): JSONArray {
            val array = JSONArray()
            for (integration in integrations) {
                integration as IntegrationMeta
                array.put(JSONObject().put("type", integration.type).put("version", integration.version))
            }
            return array
        }
    }
}
