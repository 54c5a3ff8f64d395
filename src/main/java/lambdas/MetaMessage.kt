package lambdas

/**
 * Extra log details about a value; caseIndex 12 describes an integration.
 */
class MetaMessage(private val caseIndex: Int, private val value: Any?) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        12 -> "Integration: $value"
        else -> "$value"
    }
}
