/*
 * Each instance is a zero-argument function returning log text, so the string is built only when
 * invoke runs and not when the object is created. Kind picks one fixed message from a table of
 * handler steps covering success, expiry, pending-list, primary-node and reset outcomes. Kinds 9,
 * 17 and 18 read handler.sdkInstanceId at invoke time, so they show the id current when the
 * message is rendered.
 */
package campaign.trigger

import kotlin.jvm.internal.Lambda

/**
 * Kind is not range-checked; any value outside 0 to 27 falls into the else branch and yields the
 * resetCampaignPath prefix message.
 */
class CampaignHandlerMessage(
    @JvmField val handler: CampaignHandler,
    @JvmField val kind: Int,
) : Lambda<String>(0), Function0<String> {
    /**
     * Every branch returns a constant except kinds 9, 17 and 18, which interpolate the handler's
     * id.
     */
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : success"
        1 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : campaign expired"
        2 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : path expired"
        3 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : path not completed"
        4 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateHasNotExecutedCampaign() : processing campaign"
        5 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation success"
        6 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation completed"
        7 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateHasNotExecutedCampaign() : campaign path not " +
            "available, adding to pending list"

        // Kinds 8, 11, 13, 14, 19 and 24 end at the separator with no detail, so the logged text
        // names only the method.
        8 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluateHasNotExecutedCampaign() : "
        // With an id of "a", kind 9 renders "...evaluatePendingEventsAndCampaigns() : a".
        9 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluatePendingEventsAndCampaigns() : ${handler.sdkInstanceId}"
        10 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluatePendingEventsAndCampaigns() : pending events and " +
            "campaign evaluation completed"

        11 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluatePendingEventsAndCampaigns() : "
        12 -> "TriggerEvaluator_1.4.0_CampaignHandler onEventPerformed() : path not ready for evaluation, adding " +
            "event to pending list"

        13 -> "TriggerEvaluator_1.4.0_CampaignHandler onEventPerformed() : "
        14 -> "TriggerEvaluator_1.4.0_CampaignHandler onPrimaryNodeMatched() : "
        15 -> "TriggerEvaluator_1.4.0_CampaignHandler onPrimaryNodeMatched() : path contain hasNot executed event"
        16 -> "TriggerEvaluator_1.4.0_CampaignHandler onPrimaryNodeMatched() : primary node reset completed"
        // Kinds 17 and 18 both embed the id, marking the start and the end of the same
        // initialisation step.
        17 -> "TriggerEvaluator_1.4.0_CampaignHandler onSdkInitialised() : ${handler.sdkInstanceId}"
        18 -> "TriggerEvaluator_1.4.0_CampaignHandler onSdkInitialised() : initialisation setup for " +
            "${handler.sdkInstanceId} completed"

        19 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForPrimaryCondition() : "
        20 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForPrimaryCondition() : processing primary " +
            "campaigns "

        21 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForPrimaryCondition() : node marked"
        22 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation success"
        23 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation failed"
        24 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForSecondaryCondition() : "
        25 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForSecondaryCondition() : secondary nodes marked"
        26 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForSecondaryCondition() : campaign evaluation " +
            "success"

        27 -> "TriggerEvaluator_1.4.0_CampaignHandler processEventForSecondaryCondition() : will save the path"
        else -> "TriggerEvaluator_1.4.0_CampaignHandler resetCampaignPath() : "
    }
}
