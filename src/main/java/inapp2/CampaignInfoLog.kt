package inapp2

import app.inapp4.InAppManager
import campaigns.Campaign

/** Log line naming the campaign chosen for display ([kind] 3). */
class CampaignInfoLog(private val manager: InAppManager, private val campaign: Campaign, private val kind: Int) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_ViewBuilder showGeneralInApp() : Selected campaign: ${campaign.meta.campaignId}"
}
