package interceptor

import app.core.InterceptorRequest
import app.network.DelegateAdapter
import app.tasks.IpcInterceptorChain
import sdk.SdkInstance
import utils.DeleteUserUtils

/**
 * Adds the headers every call to the SDK's servers carries: the workspace id (MOE-APPKEY) and the
 * SDK version (SDK-VER). A header the request already has keeps its value. [kind] names the
 * caller's form.
 */
class RequestHeaderInterceptor(val kind: Int) : Interceptor {

    override fun intercept(chain: IpcInterceptorChain): DelegateAdapter {
        val request = (chain.secondary as InterceptorRequest).request
        val headers = LinkedHashMap<String, String>()
        headers["MOE-APPKEY"] = (chain.tertiary as SdkInstance).initConfig.appId
        headers["SDK-VER"] = DeleteUserUtils.getSdkVersion()
        headers.putAll(request.headers)
        return chain.proceed(InterceptorRequest(request.copy(headers = headers), null))
    }
}
