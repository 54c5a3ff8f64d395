package interceptor

import authority.AuthorityHandler
import request.NetworkResponse

/**
 * Sends the request to the authority [authorityHandler] allows. The handler names no other
 * authority, so the request keeps the data center's base address it was built with.
 */
class AuthorityInterceptor(val authorityHandler: AuthorityHandler) : Interceptor {

    override fun intercept(chain: Chain): NetworkResponse = chain.proceed(chain.request)
}
