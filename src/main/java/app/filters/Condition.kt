package app.filters

/** How a filter compares an attribute with its value. */
enum class Condition {
    EQUAL_TO,
    CONTAINS,
    STARTS_WITH,
    ENDS_WITH,
    EXISTS,
    GREATER_THAN,
    LESS_THAN,
    BETWEEN,
    IN,
}
