// Stand-in for React Native's com.facebook.react.bridge.queue.MessageQueueThreadImpl
// (react-android, AAR only): the part that runs a call on the queue and hands back its outcome.
package com.facebook.react.bridge.queue

import com.facebook.react.common.futures.SimpleSettableFuture
import java.util.concurrent.Callable

class MessageQueueThreadImpl {
    companion object {
        /** Runs [callable] and sets [future] to its result, or to the exception it throws. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun b(future: SimpleSettableFuture<*>?, callable: Callable<*>?) {
            val settable = future as SimpleSettableFuture<Any?>
            try {
                settable.set(callable!!.call())
            } catch (e: Exception) {
                settable.setException(e)
            }
        }
    }
}
