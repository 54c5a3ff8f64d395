package app.http

import java.util.concurrent.Executor

/** A call whose callbacks run on [callbackExecutor]. */
class HttpDispatcher(val callbackExecutor: Executor, val delegate: HttpCall) : HttpCall {
    override val callState: HttpCall
        get() = delegate

    override fun isCanceled(): Boolean = delegate.isCanceled()
}
