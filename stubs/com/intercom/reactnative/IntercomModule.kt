// Stand-in for Intercom's React Native module (com.intercom.reactnative.IntercomModule, served
// only as an AAR): the chat SDK is a host service; this keeps the keys it was initialised with.
package com.intercom.reactnative

import android.app.Application
import com.google.firebase.messaging.RemoteMessage

object IntercomModule {
    @JvmStatic
    var apiKey: String? = null

    @JvmStatic
    var appId: String? = null

    /** The data of the pushes handed to Intercom, in order. */
    @JvmStatic
    val handledPushes = ArrayList<Map<String, String>>()

    /** The last push token sent to Intercom. */
    @JvmStatic
    var pushToken: String? = null

    @JvmStatic
    fun initialize(application: Application, apiKey: String, appId: String) {
        this.apiKey = apiKey
        this.appId = appId
    }

    /** Intercom's pushes name its SDK as their receiver. */
    @JvmStatic
    fun isIntercomPush(remoteMessage: RemoteMessage): Boolean = remoteMessage.data["receiver"] == "intercom_sdk"

    @JvmStatic
    fun handleRemotePushMessage(application: Application, remoteMessage: RemoteMessage) {
        handledPushes.add(remoteMessage.data)
    }

    @JvmStatic
    fun sendTokenToIntercom(application: Application, token: String) {
        pushToken = token
    }
}
