package interceptor

import request.NetworkResponse
import utils.DeleteUserUtils

/**
 * Adds the headers every call to the SDK's servers carries: the workspace id (MOE-APPKEY) and the
 * SDK version (SDK-VER). A header the request already has keeps its value. [kind] names the
 * caller's form.
 */
class RequestHeaderInterceptor(val kind: Int) : Interceptor {

    override fun intercept(chain: Chain): NetworkResponse {
        val request = chain.request
        val headers = LinkedHashMap<String, String>()
        headers["MOE-APPKEY"] = chain.sdkInstance.initConfig.appId
        headers["SDK-VER"] = DeleteUserUtils.getSdkVersion()
        headers.putAll(request.headers)
        return chain.proceed(request.copy(headers = headers))
    }
}
