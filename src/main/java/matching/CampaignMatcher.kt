package matching

import app.evaluation.AttributeEvaluator
import app.filters.AttributeFilter
import campaign.CampaignAttributeFilter
import kotlinx.serialization.json.JsonElement

/** Decides whether a tracked event's attributes meet a campaign's attribute filter. */
interface CampaignMatcher : AttributeEvaluator {
    fun matchesCampaignFilter(campaignAttributeFilter: CampaignAttributeFilter, trackedEventAttributes: JsonElement): Boolean

    override fun evaluate(filter: AttributeFilter, value: JsonElement): Boolean = matchesCampaignFilter(filter, value)
}
