package app.push.messages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import helpers.NotificationProcessor
import push2.PushHelper
import records.PushJobBuilder

/**
 * Shows a snoozed or reminded notification again: the alarm set by the snooze and remind-later
 * actions brings the notification's payload here as the intent's extras.
 */
class NotificationReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val payload = intent.extras ?: return
        val sdkInstance = PushHelper.getSdkInstance(payload) ?: return
        val jobBuilder = PushJobBuilder()
        jobBuilder.payload = payload
        jobBuilder.sdkInstance = sdkInstance
        NotificationProcessor.processPush(context, sdkInstance, jobBuilder.build())
    }
}
