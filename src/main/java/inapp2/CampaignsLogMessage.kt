/*
 * Builds a self-handled campaign log line only when invoked. The payload-list constructor selects
 * kind 0 and the manager-and-campaigns constructor selects kind 1. invoke then embeds the list's
 * toString in the matching text.
 */
package inapp2

import app.inapp4.InAppManager
import campaigns.Campaign
import inapp.model.CampaignPayload

class CampaignsLogMessage private constructor(private val kind: Int, private val items: List<*>) : () -> String {
    constructor(items: List<CampaignPayload>) : this(0, items)
    constructor(manager: InAppManager, items: List<Campaign>) : this(1, items)

    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_Utils onSelfHandledCampaignsAvailable() : Payload: $items"
        else -> "InApp_8.8.1_ViewBuilder getSelfHandledInApps() : Suitable InApp: $items"
    }
}
