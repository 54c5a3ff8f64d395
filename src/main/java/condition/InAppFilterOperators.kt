package condition

/** A filter's operator, and whether its result is negated. */
class InAppFilterOperators(val operator: String, val negate: Boolean) {
    override fun toString(): String = "InAppFilterOperators(operator='$operator', negate=$negate)"
}
