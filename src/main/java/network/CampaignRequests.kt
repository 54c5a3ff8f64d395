package network

import campaigns.Campaign
import events.CampaignEvent
import org.json.JSONObject
import repository.BaseRequest

/** A request for one campaign's payload, for the screen and contexts it is to show on. */
class CampaignRequest(
    val baseRequest: BaseRequest,
    val campaignId: String,
    val screenName: String,
    val appContexts: Set<String>,
    val triggerEvent: CampaignEvent?,
    val campaignContext: Any?,
    val deviceType: String,
    val identifiers: JSONObject,
)

/** A request for the meta of [campaigns]. */
class CampaignListRequest(
    val baseRequest: BaseRequest,
    val campaigns: List<Campaign>,
    val screenName: String,
    val appContexts: Set<String>,
    val deviceType: String,
    val identifiers: JSONObject,
)

/** A failed in-app call: the code, the message and whether a mandatory parameter was missing. */
data class CampaignError(val code: Int, val message: String, val isMandatoryParamMissing: Boolean)
