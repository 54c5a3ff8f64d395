package api

/**
 * A request to the SDK's API: the instance's base request (app id, device and SDK details), what
 * identifies this request (its id, or the records it sends) and the body sent.
 */
class ApiRequest(val baseRequest: Any?, val requestId: Any?, val body: Any?) {
    override fun toString(): String = "ApiRequest(baseRequest=$baseRequest, requestId=$requestId, body=$body)"
}
