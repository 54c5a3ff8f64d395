/*
 * Calls each registered listener with the instance and id of a shown campaign, in the order they
 * were added.
 */
package reporting

import sdk.SdkInstance
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the app's listeners which campaigns were shown. */
object CampaignReporter {
    @JvmField
    val listeners = CopyOnWriteArrayList<(SdkInstance, String) -> Unit>()

    @JvmStatic
    fun notifyShown(sdkInstance: SdkInstance, campaignId: String) {
        // The loop walks a snapshot, so a listener added meanwhile is first called next time, and
        // one that throws stops the rest.
        for (listener in listeners) {
            listener(sdkInstance, campaignId)
        }
    }
}
