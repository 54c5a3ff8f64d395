// Stand-in for com.facebook.react.bridge.JavaScriptExecutorFactory (React Native, an AAR): makes
// the JS executor and drives its sampling profiler.
package com.facebook.react.bridge

interface JavaScriptExecutorFactory {
    fun create(): JavaScriptExecutor

    fun startSamplingProfiler()

    fun stopSamplingProfiler(filename: String)
}
