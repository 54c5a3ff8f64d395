/*
 * Receives Firebase push messages and token updates and routes them. Intercom pushes go to
 * Intercom. MoEngage pushes, marked by push_from = moengage, go to the lazily created
 * PlatformAdapter singleton. Anything else falls through to the Firebase base class. A new token
 * goes to Intercom on every call, and to the default SDK instance only when one exists.
 */
package com.belnerex

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.intercom.reactnative.IntercomModule

import app.platform.PlatformAdapter
import app.platform.LogMessageSupplier as TokenLogMessage

import logutil.LogHelper

import push.PushToolkit

import push.PushLogMessage

import app.push.tasks.FcmTaskRunnable
import app.push.tasks.SdkInstanceRegistry

import core.SdkInstanceManager as IntegrationRegistry

public open class MainMessagingService : FirebaseMessagingService() {

    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushPayload = remoteMessage.data
        // Intercom is checked first, so its pushes never reach the MoEngage check.
        if (IntercomModule.isIntercomPush(remoteMessage)) {
            IntercomModule.handleRemotePushMessage(application, remoteMessage)
            return
        }
        var pushToolkit = PushToolkit.instance
        if (pushToolkit == null) {
            // Double-checked creation. The instance is written back inside the lock even when
            // another thread has just set it.
            synchronized(PushToolkit::class.java) {
                pushToolkit = PushToolkit.instance
                if (pushToolkit == null) {
                    pushToolkit = PushToolkit(0)
                }
                PushToolkit.instance = pushToolkit
            }
        }
        val payload = remoteMessage.data
        // A MoEngage push carries "push_from" = "moengage"
        val isMoEngagePush = try {
            payload.containsKey("push_from") && "moengage" == payload["push_from"]
        } catch (e: Throwable) {
            LogHelper.log(1, e, null, PushLogMessage(24, pushToolkit), 4)
            false
        }
        if (isMoEngagePush) {
            // The same double-checked creation as in onNewToken, so both entry points share one
            // adapter.
            if (PlatformAdapter.instance == null) {
                synchronized(PlatformAdapter::class.java) {
                    if (PlatformAdapter.instance == null) {
                        PlatformAdapter.instance = PlatformAdapter(0)
                    }
                }
            }
            val platformAdapter = PlatformAdapter.instance as PlatformAdapter
            platformAdapter.handlePushPayload(applicationContext, remoteMessage.data)
            return
        }
        super.onMessageReceived(remoteMessage)
    }

    final override fun onNewToken(token: String) {
        if (PlatformAdapter.instance == null) {
            synchronized(PlatformAdapter::class.java) {
                if (PlatformAdapter.instance == null) {
                    PlatformAdapter.instance = PlatformAdapter(0)
                }
            }
        }
        val platformAdapter = PlatformAdapter.instance as PlatformAdapter
        val context = applicationContext
        val defaultInstance = IntegrationRegistry.defaultInstance
        // Without a default instance, the token is only logged and not passed to the SDK.
        if (defaultInstance == null) {
            LogHelper.log(0, null, null, TokenLogMessage(platformAdapter, 1), 7)
        } else {
            val tokenHandler = SdkInstanceRegistry.forInstance(defaultInstance)
            // The token work is queued on the instance's task handler rather than run inside this
            // callback.
            tokenHandler.sdkInstance.taskHandler.submit(FcmTaskRunnable(context, tokenHandler, token, "App", 0))
        }
        IntercomModule.sendTokenToIntercom(application, token)
    }
}
