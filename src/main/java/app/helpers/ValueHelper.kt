/*
 * Evaluates a filter against an array attribute: a value that is not an array never matches, and
 * any condition not listed below never matches.
 */
package app.helpers

import app.evaluation.AttributeEvaluator
import app.filters.AttributeFilter
import app.filters.Condition
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/** Kind 8 evaluates array attributes: IN and CONTAINS look for the filter's value among the items. */
class ValueHelper(@JvmField val kind: Int) : AttributeEvaluator {
    override fun evaluate(filter: AttributeFilter, value: JsonElement): Boolean {
        val items = value as? JsonArray ?: return false
        // Without a filter value only EXISTS can match.
        val expected = filter.value ?: return filter.condition == Condition.EXISTS
        return when (filter.condition) {
            Condition.EXISTS -> true
            // An expected array matches if any of its items is present: [2,5] against items [1,2]
            // matches.
            Condition.IN, Condition.CONTAINS, Condition.EQUAL_TO ->
                if (expected is JsonArray) expected.any { it in items } else expected in items
            else -> false
        }
    }
}
