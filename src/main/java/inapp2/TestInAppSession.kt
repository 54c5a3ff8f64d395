package inapp2

import app.testinapp.TestInAppMeta
import campaigns.Campaign

/**
 * The running test in-app session of one instance, as its event tracker reads it from the session
 * state [state]: the session's meta and the test campaign once synced.
 */
class TestInAppSession(private val state: InAppSessionState) {
    /** The running session's meta (with when it started), or null outside a session. */
    val lastShownCampaign: TestInAppMeta?
        get() = state.testCampaignMeta

    /** The session's test campaign among the synced campaigns, or null while it is not synced. */
    val activeCampaign: Campaign?
        get() {
            val meta = lastShownCampaign ?: return null
            return state.syncedCampaigns.firstOrNull { it.meta.campaignId == meta.campaignId }
        }
}
