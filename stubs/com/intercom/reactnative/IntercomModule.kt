// Stand-in for Intercom's React Native module (com.intercom.reactnative.IntercomModule, served
// only as an AAR): the chat SDK is a host service; this keeps the keys it was initialised with.
package com.intercom.reactnative

import android.app.Application

object IntercomModule {
    @JvmStatic
    var apiKey: String? = null

    @JvmStatic
    var appId: String? = null

    @JvmStatic
    fun initialize(application: Application, apiKey: String, appId: String) {
        this.apiKey = apiKey
        this.appId = appId
    }
}
