package inapp2

import android.content.Context
import sdk.SdkInstance

/** When one SDK instance's in-app meta was last refreshed, in milliseconds since the epoch. */
class InAppMetaRepository(val sdkInstance: SdkInstance) {
    @Volatile
    var lastRefreshTime = 0L
        private set

    fun refresh(context: Context) {
        lastRefreshTime = System.currentTimeMillis()
        sdkInstance.logger.log { "InApp_8.8.1_InAppMetaRepository refresh() : refreshed at $lastRefreshTime" }
    }
}
