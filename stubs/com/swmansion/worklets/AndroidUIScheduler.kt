// Stands in for react-native-worklets' com.swmansion.worklets.AndroidUIScheduler (an AAR over a native runtime): b says whether it still runs UI work, triggerUI would run the queued worklets in the native runtime, which this build does not have.
package com.swmansion.worklets

import java.util.concurrent.atomic.AtomicBoolean

class AndroidUIScheduler {
    @JvmField
    val b = AtomicBoolean(true)

    /** Runs the UI worklets the native runtime queued; this build has no native runtime, so none are queued. */
    fun triggerUI() {
    }
}
