package inappcore

import campaigns.Campaign
import evaluation.EvaluationStatus

/** The show check's log lines: kind 0 starts it, kind 1 finds no position. */
class ShowCheckMessage(private val owner: Any?, private val campaign: Campaign, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_ViewHandler canShowCampaign() : checking campaign ${campaign.meta.campaignId}"
        else -> "InApp_8.8.1_ViewHandler canShowCampaign() : campaign ${campaign.meta.campaignId} has no position, cannot show"
    }
}

/** The show check's decision with what led to it. */
class ShowDecisionMessage(
    private val owner: Any?,
    private val campaign: Campaign,
    private val isPositionActive: Boolean,
    private val isPositionVisible: Boolean,
    private val isCampaignVisible: Boolean,
    private val isPushPrimerCampaign: Boolean,
    private val canShowCampaign: Boolean,
) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_ViewHandler canShowCampaign() : campaign: ${campaign.meta.campaignId}, position active: $isPositionActive, " +
            "position visible: $isPositionVisible, campaign visible: $isCampaignVisible, push primer: $isPushPrimerCampaign, " +
            "can show: $canShowCampaign"
}

/** An empty campaign list; kind 0 is the selection, kind 1 the filter. */
class EmptyCampaignListMessage(private val owner: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_ViewHandler getEligibleCampaign() : no campaigns to evaluate"
        else -> "InApp_8.8.1_ViewHandler getEligibleCampaigns() : no campaigns to evaluate"
    }
}

/** Evaluation starts; kind 0 for all eligible campaigns, kind 1 for the first. */
class EvaluationStartMessage(private val evaluator: CampaignEvaluator, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_Evaluator getEligibleCampaigns() : evaluating campaigns"
        else -> "InApp_8.8.1_Evaluator getEligibleCampaign() : evaluating campaigns"
    }
}

/** No activity is in the foreground, so nothing is evaluated; [kind] tells which call. */
class ActivityMissingMessage(private val kind: Int, private val evaluator: CampaignEvaluator) : () -> String {
    override fun invoke(): String = when (kind) {
        13 -> "InApp_8.8.1_Evaluator getEligibleCampaigns() : activity name is null, cannot evaluate"
        else -> "InApp_8.8.1_Evaluator getEligibleCampaign() : activity name is null, cannot evaluate"
    }
}

/** A campaign passed evaluation. */
class CampaignEligibleMessage(private val evaluator: CampaignEvaluator, private val campaign: Campaign, private val kind: Int) :
    () -> String {
    override fun invoke(): String = "InApp_8.8.1_Evaluator evaluate() : campaign ${campaign.meta.campaignId} is eligible"
}

/** A campaign's status that delivery logs report as purpose served. */
class EvaluationStatusMessage(
    private val evaluator: CampaignEvaluator,
    private val campaign: Campaign,
    private val status: EvaluationStatus,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_Evaluator evaluate() : campaign ${campaign.meta.campaignId}: $status, logged as purpose served"
}

/** The campaign the selection settled on; [selected]'s d is null when none. */
class SelectedCampaignMessage(private val evaluator: CampaignEvaluator, private val selected: kotlin.jvm.internal.I_2, private val kind: Int) :
    () -> String {
    override fun invoke(): String = "InApp_8.8.1_Evaluator getEligibleCampaign() : selected campaign: ${(selected.d as Campaign?)?.meta?.campaignId}"
}

/** The campaigns the filter kept. */
class EligibleCampaignsMessage(private val evaluator: CampaignEvaluator, private val campaigns: List<Campaign>, private val kind: Int) :
    () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_Evaluator getEligibleCampaigns() : eligible campaigns: ${campaigns.map { it.meta.campaignId }}"
}
