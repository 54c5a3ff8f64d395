package matching

/** Why the attribute matcher rejected a filter, by kind; the matcher is not used in the text. */
class MatchLogTask(private val matcher: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_BooleanMatcher matches() : no filter value, only EXISTS can match"
        else -> "Core_BooleanMatcher matches() : operator not supported"
    }
}

/** Why the date matcher rejected a filter, by kind; the matcher is not used in the text. */
class MismatchLogTask(private val matcher: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_DateMatcher matches() : no range mode"
        1 -> "Core_DateMatcher matches() : no end value for BETWEEN"
        else -> "Core_DateMatcher matches() : operator not supported"
    }
}
