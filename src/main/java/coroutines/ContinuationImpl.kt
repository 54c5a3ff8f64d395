package coroutines

import kotlin.coroutines.Continuation

/** Resumes [delegate] through [dispatcher], the dispatcher it runs on (directly when null). */
class ContinuationImpl(
    private val delegate: Continuation<Any?>,
    private val dispatcher: Dispatcher?,
) : CancellableContinuation {
    override fun resume(value: Any?) {
        val target = dispatcher
        if (target == null) {
            delegate.resumeWith(Result.success(value))
        } else {
            target.dispatch { delegate.resumeWith(Result.success(value)) }
        }
    }

    /**
     * Resumes with [value] on the calling thread when already running on [dispatcher], the one
     * this continuation runs on; else through its own dispatcher.
     */
    fun resumeOn(dispatcher: Dispatcher, value: Any?) {
        if (dispatcher === this.dispatcher) {
            delegate.resumeWith(Result.success(value))
        } else {
            resume(value)
        }
    }
}
