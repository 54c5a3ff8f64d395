package events

/**
 * Where a user is on a trigger campaign's path: how long to wait after the last matching event
 * (ms; -1 no wait set) and when that event came (ms; -1 none yet).
 */
class CampaignPathInfo(val waitPeriod: Long, val lastEventTime: Long) {
    override fun toString(): String = "CampaignPathInfo(waitPeriod=$waitPeriod, lastEventTime=$lastEventTime)"

    /** The path's event nodes: the primary events as roots, the secondary ones below them. */
    val eventNodes: MutableSet<trigger.EventNode> = LinkedHashSet()
}
