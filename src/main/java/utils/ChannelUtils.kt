package utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** Notification channel lookups. */
object ChannelUtils {
    /** Whether a channel with [channelId] exists; always true below Android O (no channels). */
    @JvmStatic
    fun isChannelCreated(context: Context, channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.getNotificationChannel(channelId) != null
    }
}
