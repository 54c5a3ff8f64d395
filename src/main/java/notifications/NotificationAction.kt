package notifications

import android.app.Notification
import reactbridge.ReactNotificationHandler

/** An action on [notification] waiting in [module]'s pending list until JS is told of it. */
class NotificationAction(val notification: Notification, val module: ReactNotificationHandler)
