package inapp2

import inapp.model.CampaignPayload
import java.util.concurrent.ScheduledFuture

/**
 * Ties a payload to the ScheduledFuture that can cancel its pending task.
 */
data class DelayedInAppData(
    val payload: CampaignPayload,
    val scheduledFuture: ScheduledFuture<*>
) {
    /** The pending task's future, under the name the in-app controller cancels it by. */
    val future: ScheduledFuture<*>
        get() = scheduledFuture

    /** [payload], under the name the controller's cancel log reads it by. */
    val campaignPayload: CampaignPayload
        get() = payload
}
