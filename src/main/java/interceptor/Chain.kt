package interceptor

import app.network.NetworkRequest
import request.NetworkFailure
import request.NetworkResponse
import sdk.SdkInstance

/**
 * Hands [request] to the interceptors from [index] on. Each interceptor gets a chain one position
 * further on; when none is left, the call ends without an answer (-100).
 */
class Chain(
    val index: Int,
    val interceptors: List<Interceptor>,
    val request: NetworkRequest,
    val sdkInstance: SdkInstance,
) {
    fun proceed(request: NetworkRequest): NetworkResponse {
        if (index >= interceptors.size) {
            return NetworkFailure(-100, "")
        }
        return interceptors[index].intercept(Chain(index + 1, interceptors, request, sdkInstance))
    }
}
