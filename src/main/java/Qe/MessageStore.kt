package Qe

import model.Event

/**
 * What a campaign's message use case keeps, by campaign id: which campaigns are running, the
 * data gathered for a running one, and the raw events seen while none ran.
 */
class MessageStore {
    val runningCampaigns: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
    val data = HashMap<String, MutableMap<String, Any>>()
    val events = HashMap<String, MutableList<Event>>()

    /** Whether [campaignId] is running. */
    fun h(campaignId: String): Boolean = campaignId in runningCampaigns

    /** Stores [values] for [campaignId], over any stored under the same keys. */
    fun j(campaignId: String, values: Map<String, Any>) {
        data.getOrPut(campaignId) { LinkedHashMap() }.putAll(values)
    }

    /** Keeps [event] for [campaignId]. */
    fun c(campaignId: String, event: Event) {
        events.getOrPut(campaignId) { ArrayList() }.add(event)
    }
}
