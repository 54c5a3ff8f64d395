// Stands in for React Native's com.facebook.react.bridge.JSExceptionHandler (react-android AAR): what
// the host does with an exception thrown while it sets up or runs JS.
package com.facebook.react.bridge

fun interface JSExceptionHandler {
    fun handleException(e: Exception)
}
