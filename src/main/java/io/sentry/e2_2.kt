package io.sentry

import android.app.NotificationChannel
import notification.NotificationChannelFactory

object e2_2 {
    /** The channel NotificationChannelFactory.prepare() made. */
    @JvmStatic
    fun c(): NotificationChannel = NotificationChannelFactory.channel as NotificationChannel

    /** Shows a badge and vibrates for the channel's notifications. */
    @JvmStatic
    fun m(channel: NotificationChannel) {
        channel.setShowBadge(true)
        channel.enableVibration(true)
    }

    /** Marks [view] as one the autofill service should fill. */
    @JvmStatic
    fun w(view: android.view.View) {
        view.importantForAutofill = android.view.View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
