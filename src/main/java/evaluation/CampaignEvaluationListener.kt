package evaluation

/** Told the outcome of a trigger evaluation, for the campaigns it concerned. */
interface CampaignEvaluationListener {
    fun onCampaignEvaluationSuccess(campaignIds: Set<String>)

    fun onCampaignEvaluationFailed(campaignIds: Set<String>)
}
