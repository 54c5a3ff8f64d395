package messages

/** A log line about a value, picked by kind; the owner is not used in the text. */
class LogMessageSupplier(private val kind: Int, private val owner: Any?, private val value: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : in-app blocked on screen: $value"
        else -> "LogMessageSupplier($kind) : $value"
    }
}
