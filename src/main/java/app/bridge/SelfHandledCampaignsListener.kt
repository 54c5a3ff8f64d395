package app.bridge

import app.selfhandled.CampaignWrapper

/** The app's listener for all self-handled campaigns eligible now. */
fun interface SelfHandledCampaignsListener {
    fun selfHandledAvailable(campaigns: List<CampaignWrapper>)
}
