package inappcore

import android.content.Context
import app.model.StateUpdateType
import inapp2.InAppUtils
import inapp2.updateCampaignState
import sdk.SdkInstance

/**
 * Updates a campaign's stored state for one SDK instance. Kind 1 records a show, as the in-app
 * controller records one: the stored count goes up by one and the time is kept.
 */
class CampaignStateUpdate(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val campaignId: String,
    private val kind: Int,
) : Runnable {

    override fun run() {
        if (kind != 1) return
        InAppUtils.updateCampaignState(context, sdkInstance, StateUpdateType.SHOWN, campaignId)
        sdkInstance.logger.log { "InApp_8.8.1_CampaignStateUpdate run() : campaign $campaignId shown" }
    }
}
