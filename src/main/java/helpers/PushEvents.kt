package helpers

import android.content.Context
import android.os.Bundle
import sdk.SdkInstance

/** What happens once a push was handled. */
object PushEvents {

    /** The push [payload] was processed for [sdkInstance]: its receipt is tracked. */
    @JvmStatic
    fun onMessageProcessed(sdkInstance: SdkInstance, context: Context, payload: Bundle) {
        sdkInstance.logger.log { "PushBase_8.4.0_PushEvents onMessageProcessed() : ${payload.getString("gcm_campaign_id")}" }
        NotificationUtils.trackNotificationResponse(context, sdkInstance, payload, false)
    }
}
