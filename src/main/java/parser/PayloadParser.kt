package parser

import android.os.Bundle
import notification.NotificationPayload
import sdk.SdkInstance

/**
 * Reads a push payload's keys into a [NotificationPayload]; [kind] says which caller made it.
 */
class PayloadParser(val sdkInstance: SdkInstance, val kind: Int) {

    /**
     * The push handler's notification model of [bundle]; a payload without gcm_notificationType or
     * gcm_campaign_id throws IllegalStateException.
     */
    fun parse(bundle: Bundle): NotificationPayload = app.push.messages.PushHandler(sdkInstance, kind).buildNotificationPayload(bundle)
}
