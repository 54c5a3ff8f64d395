// Stands in for React Native's com.facebook.react.bridge.PromiseImpl (react-android AAR): a promise
// settled through two callbacks.
package com.facebook.react.bridge

/** Resolving calls [resolve] with the value; rejecting calls [reject] with a code and message. */
class PromiseImpl(private val resolve: Callback?, private val reject: Callback?) : Promise {
    override fun resolve(value: Any?) {
        resolve?.invoke(value)
    }

    override fun reject(code: String?, throwable: Throwable?) {
        reject?.invoke(code, throwable?.message)
    }

    override fun reject(code: String?, message: String?, throwable: Throwable?) {
        reject?.invoke(code, message ?: throwable?.message)
    }
}
