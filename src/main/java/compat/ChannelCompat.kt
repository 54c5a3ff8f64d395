package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/** Builds the SDK's default notification channel, "moe_default_channel" (Android O and above). */
object ChannelCompat {
    const val DEFAULT_CHANNEL_ID = "moe_default_channel"
    const val DEFAULT_CHANNEL_NAME = "General"

    /** Checks that channels exist on this Android version. */
    @JvmStatic
    fun prepare() {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "Notification channels need Android O (API 26)" }
    }

    @JvmStatic
    fun create(): NotificationChannel =
        NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)

    /** Default channel settings: badge and lights on. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.setShowBadge(true)
        channel.enableLights(true)
    }
}
