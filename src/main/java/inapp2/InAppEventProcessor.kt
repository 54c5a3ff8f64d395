package inapp2

import android.content.Context
import sdk.SdkInstance

/** Matches the events one SDK instance tracks against its in-app triggers, once initialised. */
class InAppEventProcessor(val context: Context, val sdkInstance: SdkInstance) {
    @Volatile
    var isInitialised = false
        private set

    fun init() {
        sdkInstance.logger.log { "InApp_8.8.1_InAppEventProcessor init() : initialised: $isInitialised" }
        isInitialised = true
    }
}
