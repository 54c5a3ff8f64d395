/*
 * Holds the mutable per-instance state of campaign trigger evaluation: path sets and nodes keyed
 * by string, queued events and campaign ids, a path cache and an in-progress flag.
 */
package campaign.trigger

import evaluation.CampaignEvaluationListener

import model.Event
import sdk.SdkInstance

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CampaignEvaluationState(
    @JvmField val sdkInstance: SdkInstance,
    @JvmField val campaignEvaluationListener: CampaignEvaluationListener,
) {
    /**
     * Insertion-ordered, so iteration follows the order keys were first put; values may be null.
     */
    @JvmField val campaignPaths: LinkedHashMap<String, Set<String>?> = LinkedHashMap()
    @JvmField val pendingEvents: LinkedHashMap<String, Event> = LinkedHashMap()
    @JvmField val campaignNodes: LinkedHashMap<String, CampaignNode?> = LinkedHashMap()
    @JvmField var evaluationInProgress: Boolean = false
    @JvmField val pendingCampaignIds: LinkedHashSet<String> = LinkedHashSet()
    @JvmField val pathCache: LinkedHashMap<String, String> = LinkedHashMap()
}
