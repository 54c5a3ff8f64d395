package app.model

/** What happened to a campaign on its way to the screen, for the delivery statistics. */
enum class CampaignEvaluationStatus { CANCELLED_BEFORE_DELAY }

/** A campaign's lifecycle step the app's lifecycle listeners hear of. */
enum class CampaignStateType { SHOWN, DISMISS }

/** The change written to a campaign's stored state. */
enum class StateUpdateType { SHOWN }

/** Why a test in-app session ended. */
enum class SessionTerminationType { SESSION_TIMEOUT }

/** A test in-app session that ended: why, and the test campaign it ran. */
class SessionTerminationMeta(val terminationType: SessionTerminationType, val testInAppMeta: app.testinapp.TestInAppMeta) {
    /** Why the session ended, under the name the session tracker reads it by. */
    val reason: SessionTerminationType
        get() = terminationType

    override fun toString(): String = "SessionTerminationMeta(terminationType=$terminationType, testInAppMeta=$testInAppMeta)"
}
