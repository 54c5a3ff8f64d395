// Stand-in for com.facebook.hermes.instrumentation.HermesSamplingProfiler (Hermes, an AAR): the
// sampling profiler's switches and trace dump. No JS runs, so a dumped trace holds no samples.
package com.facebook.hermes.instrumentation

import java.io.File

object HermesSamplingProfiler {
    @Volatile
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }

    @JvmStatic
    fun disable() {
        isEnabled = false
    }

    /** Writes the samples taken while enabled to [filename] as a Chrome trace (JSON). */
    @JvmStatic
    fun dumpSampledTraceToFile(filename: String) {
        File(filename).writeText("{\"traceEvents\":[]}")
    }
}
