package interceptor

import app.network.HttpSuccess
import app.network.ResponseFailure
import parser.ResponseParser
import request.NetworkFailure
import request.NetworkResponse
import request.NetworkSuccess

/** The last step: sends the request over HTTP and turns the answer into a [NetworkResponse]. */
class CallServerInterceptor : Interceptor {

    override fun intercept(chain: Chain): NetworkResponse =
        when (val response = ResponseParser(chain.request, chain.sdkInstance).parse()) {
            is HttpSuccess -> NetworkSuccess(response.data)
            is ResponseFailure -> NetworkFailure(response.errorCode, response.errorMessage)
            else -> NetworkFailure(-100, "")
        }
}
