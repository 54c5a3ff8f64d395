package interceptor

import app.core.InterceptorRequest
import app.network.DelegateAdapter
import app.tasks.IpcInterceptorChain
import parser.ResponseParser
import sdk.SdkInstance

/** The last step: sends the request over HTTP; the answer is an HttpSuccess or a ResponseFailure. */
class CallServerInterceptor : Interceptor {

    override fun intercept(chain: IpcInterceptorChain): DelegateAdapter =
        DelegateAdapter(ResponseParser((chain.secondary as InterceptorRequest).request, chain.tertiary as SdkInstance).parse())
}
