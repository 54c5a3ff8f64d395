/*
 * Passes a bean only when every contained predicate passes it; an empty list passes everything.
 */
package format.structure

class AllPredicate(val predicates: ArrayList<Predicate>) : Predicate {

    override fun test(bean: Any?): Boolean = predicates.all { it.test(bean) }
}
