package app.campaign

import app.selfhandled.CampaignMeta
import io.sentry.d_2

/** A self-handled campaign: its [meta], the app it belongs to and its content. */
class CampaignWrapper(val meta: CampaignMeta, val appMeta: d_2, val data: CampaignData) {
    /** [meta] and [data], under the names the bridge's campaign JSON reads them by. */
    val campaignData: CampaignMeta
        get() = meta
    val campaign: CampaignData
        get() = data
}
