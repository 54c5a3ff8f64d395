/*
 * Passes when the getter's result for the bean equals value.
 */
package format.structure

class ValuePredicate(
    val value: Any?,
    val getter: (Any?) -> Any?
) : Predicate {

    override fun test(bean: Any?): Boolean = getter(bean) == value
}
