// Stand-in for MoEngage's com.moengage.pushbase.push.PushMessageListener (MoEngage push SDK, AAR
// only): the class an app extends to customise push handling. Only the constructor and the
// instance it serves (field a, obfuscated) are used.
package com.moengage.pushbase.push

import sdk.SdkInstance

open class PushMessageListener(private val appId: String = "") {
    /** The SDK instance the listener serves: the one of its app id, or the default instance. */
    val a: SdkInstance
        get() = (if (appId.isBlank()) core.SdkInstanceManager.defaultInstance
            else core.SdkInstanceManager.getInstanceForAppId(appId))
            ?: throw IllegalStateException("SDK not initialised")
}
