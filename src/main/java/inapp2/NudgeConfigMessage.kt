/*
 * Lazily builds a configuration-change log line about a nudge campaign, with the wording selected
 * by kind.
 */
package inapp2

class NudgeConfigMessage(
    private val handler: ConfigChangeHandler,
    private val campaign: NudgeCampaign,
    private val kind: Int,
) : () -> String {
    /**
     * Kind 0 prints the whole campaign's string form, and any other kind prints only its campaign
     * id.
     */
    override fun invoke() = when (kind) {
        0 -> "InApp_8.8.1_ConfigurationChangeHandler dismissAndReRenderNudgeCampaignsIfRequired() : Dismissing Nudge:$campaign"
        else -> "InApp_8.8.1_ConfigurationChangeHandler clearNudgeInAppConfigCache(): Removing InApp, ${campaign.campaignId}"
    }
}
