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
}
