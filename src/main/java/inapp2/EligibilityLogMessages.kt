/*
 * Holds three lazily built log texts for the display evaluator: the outcome of one check step, a
 * failed orientation check, and a per-campaign reason. None of them reads its owner, and two
 * choose their wording by kind.
 */
package inapp2

import campaigns.InAppCampaignMeta

/** The eligibility check's step log lines, by kind; the owner is not used in the text. */
class CheckLogMessage(private val owner: Any?, private val kind: Int) : () -> String {
    /**
     * Kinds 0 and 1 are not listed, so they and any unknown kind give only the prefix. Kinds 3 and
     * 8 report a failure, and the other kinds report a passed step or eligibility.
     */
    override fun invoke(): String = when (kind) {
        2 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Global delay check passed"
        3 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Campaign expired"
        4 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Expiry check passed"
        5 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Screen name check passed"
        6 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Context check passed"
        7 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Max count check passed"
        8 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : WebView not available, cannot show HTML campaign"
        9 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Campaign is eligible"
        10 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Nudge display limit check passed"
        11 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Blocked screen check passed"
        else -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : "
    }
}

/** Logs that a campaign does not support the current orientation. */
class OrientationLogMessage(
    private val orientation: Int,
    private val kind: Int,
    private val owner: Any?,
    private val meta: InAppCampaignMeta,
) : () -> String {
    /**
     * The orientation is printed as its raw int, and the supported orientations through their own
     * string form.
     */
    override fun invoke(): String =
        "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Current orientation $orientation not supported by " +
            "campaign ${meta.campaignId}, supported: ${meta.supportedOrientations}"
}

/** Why a campaign failed (or passed) one eligibility check, by kind; the owner is not used in the text. */
class EligibilityLogMessage(private val owner: Any?, private val meta: InAppCampaignMeta, private val kind: Int) :
    () -> String {
    override fun invoke(): String {
        val prefix = "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : "
        // For example, kind 6 with campaign id c1 gives the prefix plus "Nudge position <position>
        // unavailable for c1". An unlisted kind gives the prefix and the id alone.
        return prefix + when (kind) {
            0 -> "Global delay not passed for ${meta.campaignId}"
            1 -> "Current screen is not the campaign's screen for ${meta.campaignId}"
            2 -> "Current contexts do not match for ${meta.campaignId}"
            3 -> "Max count reached for ${meta.campaignId}"
            4 -> "Minimum delay between displays not passed for ${meta.campaignId}"
            5 -> "Nudge display limit reached on screen for ${meta.campaignId}"
            // Kinds 6 and 7 differ only in "unavailable" versus "available", so swapping them
            // reverses the logged outcome.
            6 -> "Nudge position ${meta.position} unavailable for ${meta.campaignId}"
            7 -> "Nudge position ${meta.position} available for ${meta.campaignId}"
            8 -> "Push opt-in already requested, ${meta.campaignId} served its purpose"
            9 -> "Campaign ${meta.campaignId} blocked on the current screen"
            else -> meta.campaignId
        }
    }
}
