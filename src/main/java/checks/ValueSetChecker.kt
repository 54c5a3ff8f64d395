package checks

/**
 * Checks a value against a set of values; [kind] 11 is the user unique id against the ids it may
 * not take. [containsValue] is true when [value] is not one of [values], so it may be used.
 */
class ValueSetChecker(private val kind: Int) {
    fun containsValue(value: String, values: Set<String>): Boolean = value !in values
}
