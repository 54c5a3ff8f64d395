// Stand-in for React Native's com.facebook.react.common.futures.SimpleSettableFuture
// (react-android, AAR only): a future set once, with a value or an exception.
package com.facebook.react.common.futures

import java.util.concurrent.CompletableFuture

class SimpleSettableFuture<T> {
    /** The outcome, complete once set. */
    val future = CompletableFuture<T>()

    fun set(result: T) {
        check(future.complete(result)) { "Result has already been set!" }
    }

    fun setException(exception: Exception) {
        check(future.completeExceptionally(exception)) { "Result has already been set!" }
    }
}
