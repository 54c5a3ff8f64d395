/*
 * Supplies a log message for a campaign state update, picked by the case index. Only case 0 reads
 * the updater, inserting its campaign id when invoke runs.
 */
package app.inapp3

import state.CampaignState
import updater.CampaignStateUpdater
import kotlin.jvm.functions.Function0

/** Log messages of updating a campaign's state, picked by [caseIndex]. */
internal class UpdateCampaignStateLogs(
    private val campaign: CampaignStateUpdater,
    private val caseIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        // Case 0 always reports SHOWN as the new state; any index other than 0 or 1 yields the
        // bare prefix with no detail.
        return when (caseIndex) {
            0 -> {
                "InApp_8.8.1_UpdateCampaignState update() : Update State: ${CampaignState.SHOWN}, Campaign-id:${campaign.campaignId}"
            }

            1 -> {
                "InApp_8.8.1_UpdateCampaignState update() : Expected template type was self-handled. Not a self handled campaign " +
                        "will ignore update."
            }

            else -> {
                "InApp_8.8.1_UpdateCampaignState update() : "
            }
        }
    }
}
