package engage

import android.content.Context
import inapp2.InAppModuleFactory
import sdk.SdkInstance

/** Fetches the in-app meta of an instance through its campaign sync; [kind] 1 is the fetch on app open. */
class MetaFetchAction(val context: Context, val sdkInstance: SdkInstance, val kind: Int) : Runnable {
    override fun run() {
        InAppRegistry.syncer(sdkInstance).lastSyncTime = System.currentTimeMillis()
        InAppModuleFactory.getSyncHandler(context, sdkInstance).sync(context)
    }
}
