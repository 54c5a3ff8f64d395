package app.listener

import app.selfhandled.CampaignWrapper

/** The app's listener for one self-handled campaign; null when none is eligible. */
fun interface SelfHandledListener {
    fun selfHandledAvailable(campaign: CampaignWrapper?)
}
