package androidx.core.view

import android.app.NotificationManager

/** Sets and clears the package allowed to post notifications on the app's behalf. */
object t0_2 {
    const val DELEGATE_PACKAGE = "com.google.android.gms"

    /** Lets Google Play services post the app's notifications. */
    @JvmStatic
    fun m(notificationManager: NotificationManager) {
        notificationManager.notificationDelegate = DELEGATE_PACKAGE
    }

    /** Removes the notification delegate. */
    @JvmStatic
    fun y(notificationManager: NotificationManager) {
        notificationManager.notificationDelegate = null
    }
}
