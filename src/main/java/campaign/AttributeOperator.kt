package campaign

/**
 * How an attribute filter compares. The matchers dispatch on the ordinal, so the order is fixed:
 * 0 equal, 1 less, 2 greater, 3 between, 4 in, 5 exists, 12 in the last, 13 in the next, 14 after, 15 before, 16 on,
 * 17 today.
 */
enum class AttributeOperator {
    EQUAL_TO,
    LESS_THAN,
    GREATER_THAN,
    BETWEEN,
    IN,
    EXISTS,
    CONTAINS,
    STARTS_WITH,
    ENDS_WITH,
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
