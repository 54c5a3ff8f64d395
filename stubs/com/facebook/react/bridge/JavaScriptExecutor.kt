// Stand-in for com.facebook.react.bridge.JavaScriptExecutor (React Native, an AAR): a JS engine the
// bridge runs the bundle on. The host runs no JS, so it only names itself.
package com.facebook.react.bridge

abstract class JavaScriptExecutor {
    abstract fun getName(): String

    open fun close() {}
}
