package campaigns

import enums.Orientation
import inapp.model.InAppType
import positions.InAppPosition
import types.PromptType

/** How often a campaign may show: at most [maxCount] times, [minimumDelay] ms apart. */
class Limit(val maxCount: Long, val minimumDelay: Long, val ignoreGlobalDelay: Boolean) {
    override fun toString(): String = "Limit(maxCount=$maxCount, minimumDelay=$minimumDelay, ignoreGlobalDelay=$ignoreGlobalDelay)"
}

/** The campaign's delivery rules. */
class DeliveryControl(val limit: Limit) {
    override fun toString(): String = "DeliveryControl(limit=$limit)"
}

/** Where a campaign may show: one screen (null for any) and the contexts it targets. */
class InAppScreen(val screenName: String?, val contexts: Set<String>?) {
    /** [contexts], under the name the context check reads them by. */
    val targets: Set<String>?
        get() = contexts

    override fun toString(): String = "InAppScreen(screenName=$screenName, contexts=$contexts)"
}

/** The campaign's display rules. */
class DisplayControl(val rules: InAppScreen) {
    /** [rules], under the name the context check reads them by. */
    val settings: InAppScreen
        get() = rules

    override fun toString(): String = "DisplayControl(rules=$rules)"
}

/** A campaign's settings from the server. [expiryTime] is in ms since the epoch. */
class InAppCampaignMeta(
    val campaignId: String,
    val templateType: String,
    val inAppType: InAppType,
    val position: InAppPosition?,
    val promptType: PromptType,
    val supportedOrientations: Set<Orientation>,
    val deliveryControl: DeliveryControl,
    val displayControl: DisplayControl,
    val expiryTime: Long,
) {
    override fun toString(): String =
        "InAppCampaignMeta(campaignId='$campaignId', templateType='$templateType', inAppType=$inAppType, position=$position, " +
            "promptType=$promptType, supportedOrientations=$supportedOrientations, deliveryControl=$deliveryControl, " +
            "displayControl=$displayControl, expiryTime=$expiryTime)"

    /** The campaign's context as the server sent it, handed back with requests for the campaign. */
    var campaignContext: Any? = null

    /** The campaign's trigger as the server sent it (see repository.CampaignJson); null: not a triggered campaign. */
    var trigger: org.json.JSONObject? = null

    /** [campaignId], under the name the context check reads it by. */
    val id: String
        get() = campaignId

    /** [displayControl], under the name the context check reads it by. */
    val config: DisplayControl
        get() = displayControl
}
