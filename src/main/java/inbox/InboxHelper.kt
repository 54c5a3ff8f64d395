package inbox

import android.content.Context
import android.os.Bundle
import sdk.SdkInstance

/** Opens the notification inbox for a clicked notification. */
object InboxHelper {

    /**
     * The inbox module is not part of this app (see [InboxHandlerLoader]), so there is no inbox
     * screen to open: the click is only logged (a stopgap).
     */
    @JvmStatic
    fun navigateToInbox(sdkInstance: SdkInstance, context: Context, bundle: Bundle) {
        sdkInstance.logger.log {
            "Core_InboxManager navigateToInbox() : Inbox Module not present, campaign: ${bundle.getString("gcm_campaign_id")}"
        }
    }
}
