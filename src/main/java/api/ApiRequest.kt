package api

/** A request to the SDK's API: the endpoint path and the body sent. */
class ApiRequest(val path: String, val body: Any?) {
    override fun toString(): String = "ApiRequest(path='$path', body=$body)"
}
