// Stand-in for com.moengage.core.internal.push.PushManager (MoEngage core SDK, AAR only): the
// core's door to the optional push module; `a` asks it to drop an instance's push data.
package com.moengage.core.internal.push

import android.content.Context
import sdk.SdkInstance

object PushManager {
    /** The instances whose push data was dropped, by id. */
    @JvmField
    val clearedInstances = mutableListOf<String>()

    @JvmStatic
    fun a(context: Context, sdkInstance: SdkInstance) {
        clearedInstances.add(sdkInstance.instanceMeta.instanceId)
    }

    /** What the push module does when asked by the core; the module is not in the app. */
    interface PushHandler {
        fun updateNotificationPermission(context: Context, sdkInstance: SdkInstance)

        /** Starts the push module for [sdkInstance] once the core is initialised. */
        fun initialise(context: Context, sdkInstance: SdkInstance)
    }

    /** The push module's handler, null while no push module is present. */
    @JvmField
    var b: PushHandler? = null
}
