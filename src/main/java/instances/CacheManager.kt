package instances

import model.IntegrationMeta
import sdk.SdkInstance

/**
 * In-memory state kept for each SDK instance while the process lives.
 */
object CacheManager {

    class InstanceCache {
        val integrations: ArrayList<IntegrationMeta> = ArrayList()
    }

    private val caches = mutableMapOf<String, InstanceCache>()

    @JvmStatic
    @Synchronized
    fun getCache(sdkInstance: SdkInstance): InstanceCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InstanceCache() }
}
