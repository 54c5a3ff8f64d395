/*
 * Holds a campaign payload and a message code and turns them into log text on demand. The texts
 * cover condition checks, saving configuration-change data, adding a campaign to the view
 * hierarchy, and delayed display. The three-argument constructor lets callers pass an owner
 * alongside, which is discarded.
 */
package inapp2

import inapp.model.CampaignPayload

internal class ConditionLogMessage(
    private val condition: CampaignPayload,
    private val type: Int
) : () -> Any {
    // The first argument is ignored.
    constructor(owner: Any?, condition: CampaignPayload, type: Int) : this(condition, type)

    /**
     * Codes 0 to 8 each have their own text, and every other code yields the remove-from-cache
     * message. Code 3 also reads the name of the campaign type. Code 5 prints the whole payload
     * through its toString() instead of just the id.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ActionHandler conditionAction() : Not a valid condition action, ${condition.campaignId}"
        1 -> "InApp_8.8.1_ActionHandler conditionAction() : Did not find view with id, ${condition.campaignId}"
        2 -> "InApp_8.8.1_ActionHandler conditionAction() : Given view is not a rating widget, ${condition.campaignId}"
        3 -> "InApp_8.8.1_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: ${condition.campaignId} ${condition
            .campaignType.name}"
        4 -> "InApp_8.8.1_InAppModuleManager addInAppToViewHierarchy(): showing campaign ${condition.campaignId} "
        5 -> "getContainerIdFromCampaignPayload() : $condition"
        6 -> "showDelayInApp(): Executing for campaignId:${condition.campaignId}"
        7 -> "showDelayInApp(): Module disabled. Cannot show campaign: ${condition.campaignId}."
        8 -> "showDelayInApp(): Executing for campaignId: ${condition.campaignId}"
        else -> "showDelayInApp(): Remove campaignId:${condition.campaignId} from cache"
    }
}
