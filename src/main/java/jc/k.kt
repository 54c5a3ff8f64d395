package jc

import sdk.SdkInstance

/** Hands out the core's lifecycle manager of each instance, one per app id. */
object k {
    private val managers = HashMap<String, h_2>()

    @JvmStatic
    @Synchronized
    fun e(sdkInstance: SdkInstance): h_2 =
        managers.getOrPut(sdkInstance.instanceMeta.instanceId) { h_2(sdkInstance) }
}
