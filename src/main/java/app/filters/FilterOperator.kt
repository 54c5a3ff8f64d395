package app.filters

/**
 * The conditions in the order the numeric attribute evaluator handles them: equal, less, greater,
 * between, in, then exists and the text-only ones.
 */
enum class FilterOperator {
    EQUAL_TO,
    LESS_THAN,
    GREATER_THAN,
    BETWEEN,
    IN,
    EXISTS,
    CONTAINS,
    STARTS_WITH,
    ENDS_WITH,
}
