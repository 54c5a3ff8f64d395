/*
 * Holds one fully described HTTP request as immutable values, usually produced by
 * NetworkRequestBuilder.build after its checks.
 */
package app.network

import security.NetworkDataEncryptionKey

import android.net.Uri

import org.json.JSONObject

data class NetworkRequest(
    val requestType: RequestType,
    val headers: Map<String, String>,
    val requestBody: JSONObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Any>,
    val networkDataEncryptionKey: NetworkDataEncryptionKey<String, String>,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest: Boolean
) {

    /**
     * Replaces the generated toString so the text starts with "Request(" instead of the class
     * name. Every field is printed through its own toString.
     */
    override fun toString(): String {
        return "Request(requestType=" + requestType + ", headers=" + headers + ", requestBody=" + requestBody +
            ", contentType=" + contentType + ", uri=" + uri + ", timeOut=" + timeOut + ", shouldLogRequest=" +
            shouldLogRequest + ", interceptors=" + interceptors + ", networkDataEncryptionKey=" +
            networkDataEncryptionKey + ", shouldCloseConnectionAfterRequest=" + shouldCloseConnectionAfterRequest +
            ", shouldAuthenticateRequest=" + shouldAuthenticateRequest + ')'
    }
}
