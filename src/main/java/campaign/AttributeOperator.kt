package campaign

/**
 * How an attribute filter compares. The matchers dispatch on the ordinal, so the order is fixed:
 * 0 equal, 3 between, 5 exists, 12 in the last, 13 in the next, 14 after, 15 before, 16 on,
 * 17 today.
 */
enum class AttributeOperator {
    EQUAL_TO,
    CONTAINS,
    STARTS_WITH,
    BETWEEN,
    ENDS_WITH,
    EXISTS,
    GREATER_THAN,
    LESS_THAN,
    IN,
    NOT_EQUAL_TO,
    GREATER_THAN_OR_EQUAL_TO,
    LESS_THAN_OR_EQUAL_TO,
    IN_THE_LAST,
    IN_THE_NEXT,
    AFTER,
    BEFORE,
    ON,
    TODAY,
}
