package app.push.tasks

import sdk.SdkInstance

/** Keeps one [FcmController] per SDK instance, by app id. */
object SdkInstanceRegistry {
    private val controllers = HashMap<String, FcmController>()

    @JvmStatic
    @Synchronized
    fun forInstance(sdkInstance: SdkInstance): FcmController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { FcmController(sdkInstance) }

    /** [forInstance], under the name the token registration reads it by. */
    @JvmStatic
    fun getController(sdkInstance: SdkInstance): FcmController = forInstance(sdkInstance)
}
