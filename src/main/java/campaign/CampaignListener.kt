package campaign

import campaignmodel.CampaignWrapper

/** The app's listener for campaigns it shows itself. */
fun interface CampaignListener {
    fun onCampaignData(data: CampaignWrapper)
}
