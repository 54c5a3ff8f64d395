package instance

import android.content.Context
import app.logs.SdkDataRepository
import instances.CacheManager
import integration.IntegrationStore
import sdk.SdkInstance

/** Hands out each instance's core repository and in-memory cache, one per app id. */
object CoreInstanceProvider {

    private val repositories = HashMap<String, SdkDataRepository>()

    @JvmStatic
    fun getCacheForInstance(sdkInstance: SdkInstance): CacheManager.InstanceCache = CacheManager.getCache(sdkInstance)

    /** The instance's core repository, over the remote and local repositories [IntegrationStore] keeps. */
    @JvmStatic
    @Synchronized
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): SdkDataRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            val coreRepository = IntegrationStore.getRepository(context, sdkInstance)
            SdkDataRepository(coreRepository.remoteRepository, coreRepository.localRepository, sdkInstance)
        }
}
