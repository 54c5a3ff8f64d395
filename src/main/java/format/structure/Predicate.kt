package format.structure

/** A condition on a value being formatted. */
interface Predicate {
    fun test(bean: Any?): Boolean
}
