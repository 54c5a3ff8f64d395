package rest

import app.network.NetworkRequest
import interceptor.Chain
import interceptor.Interceptor
import request.NetworkResponse
import sdk.SdkInstance

/** Executes [request]: passes it through its interceptors, the last of which calls the server. */
class RestClient(val request: NetworkRequest, val sdkInstance: SdkInstance) {

    fun execute(): NetworkResponse =
        Chain(0, request.interceptors.map { it as Interceptor }, request, sdkInstance).proceed(request)
}
