package interceptor

import request.NetworkResponse

/** One step a request passes through on its way to the server; it hands the request on through [Chain.proceed]. */
interface Interceptor {
    fun intercept(chain: Chain): NetworkResponse
}
