package engage

import android.content.Context
import sdk.SdkInstance

/** The in-app module's controller and syncer of each instance, made once per instance id. */
object InAppRegistry {
    private val controllers = HashMap<String, InAppController>()
    private val syncers = HashMap<String, InAppSyncer>()

    @JvmStatic
    @Synchronized
    fun controller(context: Context, sdkInstance: SdkInstance): InAppController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(context.applicationContext ?: context, sdkInstance) }

    @JvmStatic
    @Synchronized
    fun syncer(sdkInstance: SdkInstance): InAppSyncer =
        syncers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppSyncer(sdkInstance) }
}
