/*
 * Decides whether a JSON attribute value meets an attribute filter's condition, but only for
 * object values.
 */
package app.matchers

import app.evaluation.AttributeEvaluator
import app.filters.AttributeFilter
import app.filters.Condition
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Kind 8 evaluates object attributes: EXISTS, or EQUAL_TO the filter's object. */
class ValueMatcher(@JvmField val kind: Int) : AttributeEvaluator {
    override fun evaluate(filter: AttributeFilter, value: JsonElement): Boolean {
        // A non-object value fails every condition, even EXISTS.
        if (value !is JsonObject) {
            return false
        }
        return when (filter.condition) {
            Condition.EXISTS -> true
            // JsonObject equality compares entries, so key order does not matter.
            Condition.EQUAL_TO -> value == filter.value
            else -> false
        }
    }
}
