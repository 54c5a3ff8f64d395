package app.push.messages

import android.os.Bundle
import androidx.fragment.app.K_2
import push2.PushHelper

/**
 * The screen a tap on the SDK's notification opens, with the push payload as its extras: the click
 * is handled and tracked by the payload's SDK instance, the app's push listener hears it, then the
 * notification's actions (or its default action) run unless the listener took the click, and the
 * screen closes.
 */
class NotificationClickActivity : K_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent?.extras
        val sdkInstance = payload?.let { PushHelper.getSdkInstance(it) }
        if (sdkInstance != null) {
            val handler = PushHandler(sdkInstance, 0)
            handler.handleNotificationClick(this)
            // The app's push listener may take the click; else the notification's actions run.
            if (!push2.PushInstanceCache.getPushListener(sdkInstance).listener.onNotificationClick(this, payload)) {
                handler.handleNotificationAction(payload, this)
            }
        }
        finish()
    }
}
