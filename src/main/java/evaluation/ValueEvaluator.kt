package evaluation

/** Compares a tracked value with a filter's value for one data type. */
interface ValueEvaluator {
    fun evaluate(): Boolean
}
