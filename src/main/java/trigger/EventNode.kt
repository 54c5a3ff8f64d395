package trigger

import org.json.JSONObject

/**
 * One event of a campaign's trigger path: the event [eventName] with its attribute filter, whether
 * it must have happened, its place in the path, whether it was already matched, and the events
 * that follow it. Nodes are compared by identity, since paths share child nodes.
 */
class EventNode(
    val eventName: String,
    val attributes: JSONObject?,
    val executedStatus: ExecutionStatus,
    val triggerType: TriggerType,
    var hasConditionSatisfied: Boolean,
    val children: MutableSet<EventNode>,
) {
    override fun toString(): String =
        "EventNode(eventName='$eventName', attributes=$attributes, executedStatus=$executedStatus, " +
            "triggerType=$triggerType, hasConditionSatisfied=$hasConditionSatisfied, children=$children)"
}
