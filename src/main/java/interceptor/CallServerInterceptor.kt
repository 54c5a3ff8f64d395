package interceptor

import app.network.HttpSuccess
import app.network.ResponseFailure
import parser.ResponseParser
import app.network.NetworkFailure
import app.network.NetworkResponse
import app.network.NetworkSuccess

/** The last step: sends the request over HTTP and turns the answer into a [NetworkResponse]. */
class CallServerInterceptor : Interceptor {

    override fun intercept(chain: Chain): NetworkResponse =
        when (val response = ResponseParser(chain.request, chain.sdkInstance).parse()) {
            is HttpSuccess -> NetworkSuccess(response.data)
            is ResponseFailure -> NetworkFailure(response.errorCode, response.errorMessage)
            else -> NetworkFailure(-100, "")
        }
}
