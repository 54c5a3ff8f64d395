package inapp2

import inapp.model.CampaignPayload
import sdk.SdkInstance

/** Reports why a campaign could not be shown. */
object InAppErrorReporter {
    /** Logs [error] as the reason [payload] could not be shown for [sdkInstance]. */
    @JvmStatic
    fun reportFailure(error: Throwable, payload: CampaignPayload, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(1, error) { "InApp_8.8.1_InAppErrorReporter reportFailure() : campaign ${payload.campaignId} failed" }
    }
}
