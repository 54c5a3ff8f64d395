package com.appsflyer.internal

import android.content.Context
import android.content.Intent

/** Receives install-referrer intents; [lastReferrer] is the last one's "referrer" extra. */
class AFa1tSDK {
    @Volatile
    var lastReferrer: String? = null

    companion object {
        @JvmStatic
        fun b(receiver: AFa1tSDK, context: Context, intent: Intent) {
            intent.getStringExtra("referrer")?.let { receiver.lastReferrer = it }
        }
    }
}
