package inapp2

import android.content.Context
import sdk.SdkInstance

/** Ends an instance's test in-app session: what it kept in memory and on the device goes. */
class InAppSessionHandler(val sdkInstance: SdkInstance) {
    /** Forgets the running session and what it showed. */
    fun clearSessionData(context: Context) {
        val cache = InAppModuleFactory.cacheFor(sdkInstance)
        cache.testInAppMeta = null
        cache.clear(context)
    }

    /** Removes the stored meta of the session that ended. */
    fun updateSessionMeta(context: Context) {
        InAppModuleFactory.repositoryFor(context, sdkInstance).clearTestMeta()
    }
}
