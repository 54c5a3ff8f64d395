package triggermodel


/** A tracked event as a trigger evaluates it, under the name the trigger matching logs it by. */
typealias EnrichedEvent = events.CampaignEvent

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
