package triggermodel

import org.json.JSONObject

/** An event as the trigger evaluator sees it: its name and its attributes with the SDK's own. */
class EnrichedEvent(val name: String, val attributes: JSONObject) {
    override fun toString(): String = "EnrichedEvent(name='$name', attributes=$attributes)"
}

/** The SDK module a trigger evaluation belongs to. */
enum class TriggerModule {
    IN_APP,
    PUSH
}

/** Where a campaign's trigger path was reached from. */
enum class TriggerPoint {
    CAMPAIGN_SYNC,
    EVENT,
    APP_OPEN
}

/** Why a campaign failed trigger evaluation. */
enum class FailureReason {
    PATH_NOT_FOUND,
    PATH_EXPIRED,
    EVALUATION_FAILED
}
