package instances

import sdk.SdkInstance

/** Each instance's push settings, kept by app id. */
object ConfigCache {
    private val configs = HashMap<String, InstanceConfig>()

    @JvmStatic
    @Synchronized
    fun forInstance(sdkInstance: SdkInstance): InstanceConfig =
        configs.getOrPut(sdkInstance.instanceMeta.instanceId) { InstanceConfig() }
}

/** One instance's cached configuration. */
class InstanceConfig {
    val settings = PushSettings()
}

/** How pushes are processed. */
class PushSettings {
    /** When set, a push received off the main thread is processed on that thread. */
    @Volatile
    var processSynchronously = false
}
