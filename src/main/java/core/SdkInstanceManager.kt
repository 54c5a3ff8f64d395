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
}
