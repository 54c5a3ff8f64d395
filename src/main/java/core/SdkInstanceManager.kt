package core

import sdk.SdkInstance

/**
 * The registry of initialised SDK instances, by app id. The first instance added is the default.
 */
object SdkInstanceManager {
    private val instances = LinkedHashMap<String, SdkInstance>()

    @JvmStatic
    var defaultInstance: SdkInstance? = null
        private set

    /** The default instance, under the name the React Native side reads. */
    @JvmStatic
    val sdkInstance: SdkInstance?
        get() = defaultInstance

    @JvmStatic
    @Synchronized
    fun addInstance(sdkInstance: SdkInstance) {
        instances[sdkInstance.instanceMeta.instanceId] = sdkInstance
        if (sdkInstance.instanceMeta.isDefaultInstance || defaultInstance == null) {
            defaultInstance = sdkInstance
        }
    }

    @JvmStatic
    @Synchronized
    fun getInstance(appId: String): SdkInstance? = instances[appId]

    @JvmStatic
    @Synchronized
    fun sdkInstances(): Map<String, SdkInstance> = LinkedHashMap(instances)

    /** All instances by app id, under the names the push code reads them by. */
    @JvmStatic
    fun getInstances(): Map<String, SdkInstance> = sdkInstances()

    @JvmStatic
    fun getAllInstances(): Map<String, SdkInstance> = sdkInstances()

    /** The instance initialised for [appId], or null. */
    @JvmStatic
    fun getInstanceForAppId(appId: String): SdkInstance? = getInstance(appId)
}
