package app.core

import app.network.NetworkRequest
import app.network.NetworkResponse

/** What travels down the interceptor chain: the request, and the response once one is had. */
class InterceptorRequest(val request: NetworkRequest, val response: NetworkResponse?)
