// Stands in for MoEngage's com.moengage.pushbase.internal.PushBaseHandlerImpl (the push module's AAR):
// what the core asks of the push module (PushManager.b), done by the app's push code.
package com.moengage.pushbase.internal

import android.app.Activity
import android.content.Context
import app.push.messages.PermissionStateUpdater
import com.moengage.core.internal.push.PushManager
import coreutils.CoreUtils
import push.PushToolkit
import push2.PushHelper
import sdk.SdkInstance

class PushBaseHandlerImpl : PushManager.PushHandler {
    /** Saves for [sdkInstance] whether the app may post notifications, as the settings say now. */
    override fun updateNotificationPermission(context: Context, sdkInstance: SdkInstance) =
        PermissionStateUpdater(sdkInstance, 0)
            .updatePermissionStateIfRequired(context, CoreUtils.hasNotificationPermission(context), "settings", null, false)

    override fun navigateToSettings(context: Context) = PushHelper.navigateToSettings(PushHelper(0), context)

    override fun requestPushPermission(activity: Activity, attributes: Map<String, String>) =
        PushHelper(0).requestNotificationPermission2(activity, true, attributes)

    /** Creates the SDK's notification channels. */
    override fun initialise(context: Context, sdkInstance: SdkInstance) = PushToolkit.initSingleton(context)

    /** Nothing more: app open saves each instance's permission state ([updateNotificationPermission]). */
    override fun onAppOpen(context: Context) {}
}
