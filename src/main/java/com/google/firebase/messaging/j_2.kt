package com.google.firebase.messaging

import analytics.AnalyticsConnector
import android.content.Intent
import android.os.Bundle
import android.util.Log

/**
 * Logs the opening of notifications (FcmLifecycleCallbacks, obfuscated names): an activity
 * started from a notification that asked for analytics sends a "_no" event to [connector].
 */
class j_2(@JvmField val connector: AnalyticsConnector?) {
    /** Logs that the notification behind [intent] was opened, if it asked for that. */
    fun a(intent: Intent?) {
        val data: Bundle? = try {
            intent?.extras?.getBundle("gcm.n.analytics_data")
        } catch (e: RuntimeException) {
            Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
            null
        }
        if (data == null || "1" != data.getString("google.c.a.e")) {
            return
        }
        val params = Bundle()
        params.putString("_nmid", data.getString("google.c.a.c_id"))
        params.putString("_nmn", data.getString("google.c.a.c_l"))
        connector?.logEvent("fcm", "_no", params)
    }
}
