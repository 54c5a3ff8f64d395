package evaluation

/** How trigger conditions are evaluated: whether attribute filters are case sensitive. */
class EvaluationConfig(val caseSensitive: Boolean = false)
