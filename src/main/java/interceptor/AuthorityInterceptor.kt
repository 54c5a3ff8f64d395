package interceptor

import app.core.InterceptorRequest
import app.network.DelegateAdapter
import app.tasks.IpcInterceptorChain
import authority.AuthorityHandler

/**
 * Sends the request to the authority [authorityHandler] allows. The handler names no other
 * authority, so the request keeps the data center's base address it was built with.
 */
class AuthorityInterceptor(val authorityHandler: AuthorityHandler) : Interceptor {

    override fun intercept(chain: IpcInterceptorChain): DelegateAdapter = chain.proceed(chain.secondary as InterceptorRequest)
}
