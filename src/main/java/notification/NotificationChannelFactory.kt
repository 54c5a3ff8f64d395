package notification

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * Prepares the app's default notification channel; e2_2 hands it out and finishes it.
 */
object NotificationChannelFactory {
    const val CHANNEL_ID = "default"

    @JvmStatic
    var channel: NotificationChannel? = null

    @JvmStatic
    fun prepare() {
        channel = NotificationChannel(CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_HIGH)
    }
}
