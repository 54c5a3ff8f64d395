package api

import model.IntegrationMeta
import org.json.JSONObject
import security.NetworkDataEncryptionKey

/**
 * A request to the SDK's API: the instance's base request (app id, device and SDK details), what
 * identifies this request (its id, or the records it sends) and the body sent.
 */
class ApiRequest(val baseRequest: Any?, val requestId: String, val body: Any?) {

    /** A config request: the body is the app's [integrations]. */
    constructor(baseRequest: Any?, integrations: List<IntegrationMeta>) : this(baseRequest, "", integrations)

    /** A debugger log upload: the body is the [logs], sent for the debugger session [debuggerSessionId]. */
    constructor(baseRequest: Any?, logs: List<Any>, debuggerSessionId: String?) : this(baseRequest, "", logs) {
        this.debuggerSessionId = debuggerSessionId
    }

    /** The debugger session a log upload belongs to; null for other requests. */
    var debuggerSessionId: String? = null
        private set

    /** The workspace id, from the base request's "app_id". */
    val appId: String
        get() = (baseRequest as? JSONObject)?.optString("app_id") ?: ""

    /** Requests are sent as they are: no payload encryption key. */
    val networkDataEncryptionKey: NetworkDataEncryptionKey<String, String>
        get() = NetworkDataEncryptionKey("", "", false)

    override fun toString(): String = "ApiRequest(baseRequest=$baseRequest, requestId=$requestId, body=$body)"
}
