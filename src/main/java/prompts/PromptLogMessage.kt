package prompts

import actions.Action
import inapp.model.CampaignPayload

/** Logs a dismiss action of the campaign [payload] as it runs. */
class PromptLogMessage(
    private val handler: Any,
    private val action: Action,
    private val payload: CampaignPayload,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_8.8.1_ActionHandler dismissAction() : Dismiss Action: $action, campaign: ${payload.campaignId}"
}
