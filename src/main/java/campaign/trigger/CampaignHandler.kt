package campaign.trigger

/** Evaluates the trigger paths of one SDK instance's campaigns against the events the app tracks. */
class CampaignHandler(private val state: CampaignEvaluationState) {

    val sdkInstanceId: String
        get() = state.sdkInstance.instanceMeta.instanceId
}
