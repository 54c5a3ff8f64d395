package testinapp

import android.content.Context
import inapp.model.CampaignPayload
import inapp2.InAppModuleFactory
import logging.Logger2
import sdk.SdkInstance

/** Fetches and shows the test (draft) campaign [campaignId] the marketer asked to preview. */
class TestInAppHandler(val sdkInstance: SdkInstance, val context: Context, val campaignId: String) {

    /** The test campaign shown last, if any. */
    var shownPayload: CampaignPayload? = null
        private set

    fun showCampaign(payload: CampaignPayload) {
        shownPayload = payload
        InAppModuleFactory.cacheFor(sdkInstance).shownCampaigns.add(payload.campaignContext)
        sdkInstance.logger.log { "InApp_8.8.1_ShowTestInApp showCampaign() : ${payload.campaignId}" }
    }

    companion object {
        /** The message shown to the marketer last. */
        @Volatile
        @JvmStatic
        var lastMessage: String? = null
            private set

        /** Tells the marketer why the preview could not be shown. */
        @JvmStatic
        fun showMessage(message: String) {
            lastMessage = message
            Logger2.print(1) { message }
        }
    }
}
