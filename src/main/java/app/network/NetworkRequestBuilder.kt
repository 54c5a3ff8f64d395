/*
 * Collects request settings over defaults and turns them into a NetworkRequest. A builder starts
 * either from a URI and method or from an existing request, whose headers and interceptors are
 * copied into new collections. build checks the method and key rules first, then snapshots the
 * headers.
 */
package app.network

import security.NetworkDataEncryptionKey

import android.net.Uri

import app.exceptions.InvalidRequestException
import app.util.SdkConstants

import java.security.InvalidKeyException
import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONObject

class NetworkRequestBuilder {

    val method: RequestType
    val uri: Uri
    var headers: LinkedHashMap<String, String> = LinkedHashMap()
    var requestBody: JSONObject? = null
    /**
     * Defaults are a JSON content type, a timeout of 10, logging on, the key flag off, and
     * authentication taken from SdkConstants.
     */
    var contentType: String = "application/json"
    var timeOut: Int = 10
    var shouldLogRequest: Boolean = true
    var interceptors: ArrayList<Any> = ArrayList()
    var networkDataEncryptionKey: NetworkDataEncryptionKey<String, String> = NetworkDataEncryptionKey("", "", false)
    var shouldAuthenticateRequest: Boolean = SdkConstants.authenticateRequests
    var shouldCloseConnectionAfterRequest = false

    constructor(uri: Uri, requestType: RequestType) {
        this.uri = uri
        this.method = requestType
    }

    /**
     * Copies every field of an existing request, so one request can be rebuilt with small changes.
     */
    constructor(request: NetworkRequest) : this(request.uri, request.requestType) {
        headers = LinkedHashMap(request.headers)
        requestBody = request.requestBody
        contentType = request.contentType
        timeOut = request.timeOut
        shouldLogRequest = request.shouldLogRequest
        interceptors = ArrayList(request.interceptors)
        networkDataEncryptionKey = request.networkDataEncryptionKey
        shouldCloseConnectionAfterRequest = request.shouldCloseConnectionAfterRequest
        shouldAuthenticateRequest = request.shouldAuthenticateRequest
    }

    /**
     * Returns an instance of [NetworkRequest].
     */
    fun build(): NetworkRequest {
        // A GET with a body is rejected, while any other method may have a body or none.
        if (method == RequestType.GET && requestBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }
        // Only when the key's flag is set must both key strings be non-empty, otherwise
        // InvalidKeyException is thrown.
        if (networkDataEncryptionKey.flag) {
            if (networkDataEncryptionKey.primary.length == 0 || networkDataEncryptionKey.secondary.length == 0) {
                throw InvalidKeyException("Encryption key & version cannot be null.")
            }
        }
        // Headers are copied again, so later addHeader calls do not change a request already
        // built.
        return NetworkRequest(
            method, LinkedHashMap(headers), requestBody, contentType, uri, timeOut, shouldLogRequest,
            interceptors, networkDataEncryptionKey, shouldCloseConnectionAfterRequest,
            shouldAuthenticateRequest
        )
    }

    /**
     * Sets the headers defined by the key-value pairs to be forwarded with the HTTP request.
     */
    fun addHeader(headerKey: String, headerValue: String) {
        // A repeated key replaces the earlier value and keeps the key's original insertion order.
        headers[headerKey] = headerValue
    }
}
