/*
 * Runs one of three jobs chosen by taskType: 0 pushes a dialog permission state to every
 * registered SDK instance, 1 sets the proxy_notification_initialized preference and adjusts the
 * notification delegate through t0_2, and any other value passes wrapper, config and state to
 * NexusWrapper.a. taskType must match the constructor used, or the casts in run throw.
 */
package app.push.messages

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.util.Log
import androidx.core.view.t0_2
import app.util2.ProxyNotificationPreferences
import io.intercom.android.nexus.NexusConfig
import io.intercom.android.sdk.NexusWrapper
import logutil.LogHelper
import core.SdkInstanceManager as IntegrationRegistry
import tasks.ResultHolder

class BackgroundTask
private constructor(val value: Any, val state: Boolean, val payload: Any?, val taskType: Int) : Runnable {
    constructor(context: Context, state: Boolean, payload: Any?, taskType: Int) : this(context as Any, state, payload, taskType)

    constructor(wrapper: NexusWrapper, config: NexusConfig, state: Boolean) : this(wrapper as Any, state, config, 2)

    override fun run() {
        when (taskType) {

            0 -> {
                // payload may be null here, as the cast is to a nullable Bundle.
                val bundle = payload as Bundle?
                val context = value as Context
                try {
                    // One try wraps the loop, so a throw from one instance skips every instance
                    // after it and is logged once.
                    for (instance in IntegrationRegistry.getInstances().values) {
                        PermissionStateUpdater.updatePermissionState(
                            PermissionStateUpdater(instance, 0),
                            context,
                            state,
                            "dialog",
                            bundle,
                            false,
                            16,
                        )
                    }
                } catch (t: Throwable) {
                    LogHelper.print(1, t, null, PermissionLogMessage.UPDATE_STATE_ACROSS_INSTANCES, 4)
                }
            }

            1 -> {
                val context: Context = (value as Context)
                val resultHolder = (payload as ResultHolder)
                try {
                    // Works only when the Binder calling uid is this app's own uid; otherwise it
                    // only logs an error.
                    val isOwnedByContext = (Binder.getCallingUid() == context.applicationInfo.uid)
                    if (!isOwnedByContext) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package ${context.packageName}")
                    } else {
                        val editor = ProxyNotificationPreferences.getPreferences(context).edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                        if (state) {
                            t0_2.m(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            t0_2.y(notificationManager)
                        }
                    }
                } finally {
                    // Runs on every path, including the uid mismatch and a thrown exception, so
                    // the holder always gets a null result before any exception leaves run.
                    resultHolder.setResult(null)
                }
            }

            else -> NexusWrapper.a(value as NexusWrapper, payload as NexusConfig, state)
        }
    }
}
