package coreactions

import actions.Action
import inapp.model.CampaignPayload

/**
 * Logs an action as its handler starts on it. [argument] is the campaign id (kinds 1 and 3) or the
 * campaign payload (kind 2).
 */
class CoreLogMessage(
    private val kind: Int,
    private val handler: Any,
    private val action: Action,
    private val argument: Any?
) : () -> Any? {

    constructor(handler: Any, action: Action, payload: CampaignPayload, kind: Int) :
        this(kind, handler, action, payload)

    override fun invoke(): Any? = when (kind) {
        1 -> "InApp_8.8.1_ActionHandler copyAction() : Copy Action: $action, campaign: $argument"
        2 -> "InApp_8.8.1_ActionHandler navigateAction() : Navigation Action: $action, campaign: " +
            ((argument as? CampaignPayload)?.campaignId ?: argument)
        else -> "InApp_8.8.1_ActionHandler trackUserAttribute() : Track Action: $action, campaign: $argument"
    }
}
