package app.push.messages

import android.os.Bundle
import androidx.fragment.app.K_2
import push2.PushHelper

/**
 * The screen a tap on the SDK's notification opens, with the push payload as its extras: the click
 * is handled and tracked by the payload's SDK instance, then the notification's actions (or its
 * default action) run, and the screen closes.
 */
class NotificationClickActivity : K_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent?.extras
        val sdkInstance = payload?.let { PushHelper.getSdkInstance(it) }
        if (sdkInstance != null) {
            val handler = PushHandler(sdkInstance, 0)
            handler.handleNotificationClick(this)
            handler.handleNotificationAction(payload, this)
        }
        finish()
    }
}
