package observers

import sdk.SdkInstance
import java.util.concurrent.ConcurrentHashMap

/** Hands out each instance's registry of SDK state observers, one per app id. */
object ObserverProvider {
    private val registries = ConcurrentHashMap<String, ObserverRegistry>()

    @JvmStatic
    fun getRegistry(sdkInstance: SdkInstance): ObserverRegistry =
        registries.getOrPut(sdkInstance.instanceMeta.instanceId) { ObserverRegistry(sdkInstance) }
}
