package api

import org.json.JSONObject
import report.ReportAddMeta
import security.NetworkDataEncryptionKey

/**
 * A report-add call: the instance's base request (its "app_id"), the batch's request id and
 * payload, whether it goes to the test server, and how it is sent ([reportAddMeta]).
 */
class ReportAddRequest(
    val baseRequest: JSONObject,
    val requestId: String,
    val payload: ReportAddPayload,
    val shouldSendRequestToTestServer: Boolean,
    val reportAddMeta: ReportAddMeta,
) {
    val appId: String
        get() = baseRequest.optString("app_id")

    /** Report bodies are sent as they are: no payload encryption key. */
    val networkDataEncryptionKey: NetworkDataEncryptionKey<String, String>
        get() = NetworkDataEncryptionKey("", "", false)

    val shouldCloseConnection: Boolean
        get() = reportAddMeta.shouldCloseConnection
}
