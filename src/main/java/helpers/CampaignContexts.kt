package helpers

import inapp.model.CampaignPayload
import sdk.SdkInstance

/** Builds the campaign context handed along with a campaign's view. */
object CampaignContexts {
    @JvmStatic
    fun create(sdkInstance: SdkInstance, payload: CampaignPayload): Any? = payload.campaignContext
}
