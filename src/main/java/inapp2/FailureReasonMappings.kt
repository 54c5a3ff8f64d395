package inapp2

/**
 * Maps a [TriggerFailureReason], by ordinal, to the branch that handles it: 1 for an expired
 * trigger condition, whose campaigns are marked expired; 0 for a reason that is only logged.
 */
object FailureReasonMappings {
    @JvmField
    val reasonIndices = IntArray(TriggerFailureReason.values().size).also {
        it[TriggerFailureReason.TRIGGERED_CONDITION_EXPIRED.ordinal] = 1
    }
}
