// Stand-in for com.facebook.hermes.reactexecutor.HermesExecutor (Hermes, an AAR): the Hermes JS
// executor, made from its runtime settings. No native runtime is loaded.
package com.facebook.hermes.reactexecutor

import com.facebook.react.bridge.JavaScriptExecutor

class HermesExecutor(val config: Any?) : JavaScriptExecutor() {
    override fun getName(): String = "HermesExecutor"
}
