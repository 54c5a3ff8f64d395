package engage

import android.content.Context
import sdk.SdkInstance

/**
 * The in-app module's controller and syncer of each instance, made once per instance id; an
 * instance made anew under the same id gets its own.
 */
object InAppRegistry {
    private val controllers = HashMap<String, InAppController>()
    private val syncers = HashMap<String, InAppSyncer>()

    @JvmStatic
    @Synchronized
    fun controller(context: Context, sdkInstance: SdkInstance): InAppController =
        controllers[sdkInstance.instanceMeta.instanceId]?.takeIf { it.sdkInstance === sdkInstance }
            ?: InAppController(context.applicationContext ?: context, sdkInstance).also { controllers[sdkInstance.instanceMeta.instanceId] = it }

    @JvmStatic
    @Synchronized
    fun syncer(sdkInstance: SdkInstance): InAppSyncer =
        syncers[sdkInstance.instanceMeta.instanceId]?.takeIf { it.sdkInstance === sdkInstance }
            ?: InAppSyncer(sdkInstance).also { syncers[sdkInstance.instanceMeta.instanceId] = it }
}
