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

    /** What the push module does when asked by the core. */
    interface PushHandler {
        fun updateNotificationPermission(context: Context, sdkInstance: SdkInstance)

        /** Opens the app's notification settings. */
        fun navigateToSettings(context: Context)

        /** Asks for the notification permission; [attributes] describe the prompt for tracking. */
        fun requestPushPermission(activity: android.app.Activity, attributes: Map<String, String>)

        /** Starts the push module for [sdkInstance] once the core is initialised. */
        fun initialise(context: Context, sdkInstance: SdkInstance)

        /** The app came to the foreground. */
        fun onAppOpen(context: Context)
    }

    /** The push module's handler (the module is in the app). */
    @JvmField
    var b: PushHandler? = com.moengage.pushbase.internal.PushBaseHandlerImpl()

    /** The FCM module's handler (the module is in the app). */
    @JvmField
    var c: com.moengage.core.internal.push.fcm.FcmHandler? = com.moengage.firebase.internal.FcmHandlerImpl()

    /** The PushKit module's handler, when the app has the module; this app registers none. */
    @JvmField
    var d: com.moengage.core.internal.push.pushkit.PushKitHandler? = null
}
