/*
 * Runs a network request through its interceptor chain, starting at index 0, and maps what the
 * chain delivers into this package's NetworkResponse.
 */
package rest

import app.core.InterceptorRequest
import app.network.HttpSuccess
import app.network.NetworkRequest
import app.network.ResponseFailure
import app.tasks.IpcInterceptorChain
import request.NetworkFailure
import request.NetworkResponse
import request.NetworkSuccess
import sdk.SdkInstance

/** Executes [request]: passes it through its interceptors, the last of which calls the server. */
class RestClient(val request: NetworkRequest, val sdkInstance: SdkInstance) {

    fun execute(): NetworkResponse {
        val interceptorRequest = InterceptorRequest(request, null)
        // HttpSuccess and ResponseFailure keep their data, code and message; any other result
        // becomes NetworkFailure with code -100 and an empty message.
        return when (val response = IpcInterceptorChain(0, request.interceptors, interceptorRequest, sdkInstance).proceed(interceptorRequest).delegate) {
            is HttpSuccess -> NetworkSuccess(response.data)
            is ResponseFailure -> NetworkFailure(response.errorCode, response.errorMessage)
            else -> NetworkFailure(-100, "")
        }
    }
}
