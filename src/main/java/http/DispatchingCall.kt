package http

import app.http.HttpCall
import java.util.concurrent.Executor

/** A call whose outcome is handed to [callbackExecutor] instead of the calling thread. */
class DispatchingCall(val callbackExecutor: Executor, val delegate: HttpCall) : HttpCall {
    override val callState: HttpCall
        get() = delegate

    override fun isCanceled(): Boolean = delegate.isCanceled()
}
