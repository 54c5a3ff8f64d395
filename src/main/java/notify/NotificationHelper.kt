package notify

import android.app.NotificationManager
import android.content.Context

/** The app's notifications, through the system's notification manager. */
class NotificationHelper(context: Context) {
    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
