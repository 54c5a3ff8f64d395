package remote

import sdk.SdkInstance

/** What an instance's API calls are made with: the instance and the headers every call carries. */
class RequestContext(val sdkInstance: SdkInstance) {
    val headers = LinkedHashMap<String, String>()

    /** The handlers the request interceptors consult, by name: the authority handler. */
    val interceptorRequestHandlers: Map<String, Any> =
        mapOf("AuthorityInterceptorRequestHandler" to authority.AuthorityHandler())
}
