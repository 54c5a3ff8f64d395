/*
 * Builds one of two lazily produced log lines about a nudge campaign, with the wording chosen by
 * which public constructor was used.
 */
package inapp2

class CampaignLogMessage private constructor(
    private val kind: Int,
    private val campaign: NudgeCampaign
) : () -> String {
    constructor (handler: ConfigChangeHandler, campaign: NudgeCampaign) : this(0, campaign)
    constructor (campaign: NudgeCampaign) : this(1, campaign)

    /**
     * Kind 0 reports only the campaign id, and any other kind embeds the whole campaign's string
     * form.
     */
    override fun invoke() = when (kind) {
        0 -> "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : ${campaign.campaignId} is not supported in current orientation."
        else -> "InApp_8.8.1_Utils removeProcessingAndVisibleNudgeFromCache() : $campaign"
    }
}
