package inapp.model

/**
 * A campaign as fetched to be shown: its id and name, its template type (POP_UP, FULL_SCREEN,
 * NON_INTRUSIVE, ...) and how its view is made.
 */
open class CampaignPayload(
    val campaignId: String,
    val campaignName: String,
    val templateType: String,
    val campaignType: InAppType,
) {
    override fun toString(): String =
        "CampaignPayload(campaignId='$campaignId', campaignName='$campaignName', templateType='$templateType', campaignType=$campaignType)"

    /** The campaign context the server sent with the campaign, handed on to the app's callbacks. */
    var campaignContext: Any? = null

    /** The page of an HTML campaign; empty for other campaigns. */
    var htmlContent: String = ""

    /** How the campaign's view is made, under the name the in-app utilities read it by. */
    val type: InAppType
        get() = campaignType

    /** [templateType], under the name the widget builders read it by. */
    val displayType: String
        get() = templateType
}
