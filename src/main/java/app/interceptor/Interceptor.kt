package app.interceptor

import app.network.DelegateAdapter
import app.tasks.IpcInterceptorChain

/**
 * One step of a request's interceptor chain. It reads the request from [chain], and either answers
 * it or hands it on with `chain.proceed`; the result wraps the response.
 */
interface Interceptor {
    fun intercept(chain: IpcInterceptorChain): DelegateAdapter
}
