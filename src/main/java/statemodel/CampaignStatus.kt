package statemodel

/** A status a triggered campaign reaches that keeps it from showing, as recorded for its statistics. */
enum class CampaignStatus {
    /** The campaign's secondary trigger path expired before it was completed. */
    TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
}
