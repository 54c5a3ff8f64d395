// Stand-in for MoEngage's com.moengage.pushbase.push.PushMessageListener (MoEngage push SDK, AAR
// only): the class an app extends to customise push handling: the constructor, the instance it
// serves (field a, obfuscated) and onNotificationClick, which an app overrides to take a click (true)
// or leave it to the SDK's default actions (false, as here).
package com.moengage.pushbase.push

import android.app.Activity
import android.os.Bundle
import sdk.SdkInstance

open class PushMessageListener(private val appId: String = "") {
    /** The SDK instance the listener serves: the one of its app id, or the default instance. */
    val a: SdkInstance
        get() = (if (appId.isBlank()) core.SdkInstanceManager.defaultInstance
            else core.SdkInstanceManager.getInstanceForAppId(appId))
            ?: throw IllegalStateException("SDK not initialised")

    open fun onNotificationClick(activity: Activity, payload: Bundle): Boolean {
        a.logger.log(message = inapp.SdkLogMessage(15, null))
        return false
    }
}
