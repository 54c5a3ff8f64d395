package inapp2

import inapp.model.CampaignPayload
import sdk.SdkInstance
import java.util.Collections

/** Keeps the reasons campaigns of one SDK instance could not be shown, as campaign id and reason. */
class InAppReportHandler(val sdkInstance: SdkInstance) {
    val reports: MutableList<Pair<String, String>> = Collections.synchronizedList(ArrayList())

    fun report(payload: CampaignPayload, reason: String) {
        sdkInstance.logger.log(2) { "InApp_8.8.1_InAppReportHandler report() : campaign-id: ${payload.campaignId}, reason: $reason" }
        reports.add(payload.campaignId to reason)
    }
}
