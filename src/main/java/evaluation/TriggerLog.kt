package evaluation

/** A trigger evaluation log line; the owner is not used in the text. */
class TriggerLog(private val owner: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_Evaluator evaluateTriggerCondition() : "
        else -> "InApp_8.8.1_Evaluator hasCampaignSecondaryPathExpired() : "
    }
}

/** The result of a trigger evaluation; kind 0 the event match, 1 the wait period check. */
class TriggerResultLog(private val owner: Any?, private val result: Boolean, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_Evaluator evaluateTriggerCondition() : Evaluation result: $result"
        else -> "InApp_8.8.1_Evaluator hasCampaignSecondaryPathExpired() : Expired: $result"
    }
}
