/*
 * Supplies a log line, when invoked, naming the campaign whose auto-dismiss callback is being
 * removed; kind 0 and every other kind give the same text.
 */
package inapp2

import app.inapp4.BatchHelper
import inapp.model.CampaignPayload as CampaignRef

class AutoDismissLogMessage(val viewHandlerState: BatchHelper, val campaignRef: CampaignRef,val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return "InApp_8.8.1_ViewHandler removeAutoDismissRunnable() : removing callback for ${campaignRef.campaignId}"
            }

            else ->{
                return "InApp_8.8.1_ViewHandler removeAutoDismissRunnable() : removing callback for ${campaignRef.campaignId}"
            }

        }
    }
}
