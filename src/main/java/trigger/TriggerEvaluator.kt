package trigger

import inapp2.TriggerEvaluationModule
import triggermodel.TriggerPoint
import java.util.concurrent.ConcurrentHashMap

/** Evaluates the trigger paths of [module]'s synced campaigns. */
class TriggerEvaluator(val module: TriggerEvaluationModule) {
    /** The campaigns whose trigger path was evaluated, with the point it was reached from. */
    val evaluatedCampaigns = ConcurrentHashMap<String, TriggerPoint>()

    /** Evaluates campaign [campaignId]'s path, reached from [triggerPoint]; a campaign not synced is skipped. */
    fun evaluate(campaignId: String, triggerPoint: TriggerPoint) {
        if (campaignId in module.campaignIds()) {
            evaluatedCampaigns[campaignId] = triggerPoint
        }
    }
}
