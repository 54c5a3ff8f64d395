/*
 * Filter groups are evaluated recursively: evaluate logs and returns evaluateNode's result, which
 * combines a group's children with or/and, or hands a single filter to evaluateFilter and applies
 * its negate flag. Values compare as numbers when both sides parse as doubles, otherwise as
 * strings.
 */
package helpers

import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkInstance

/**
 * Evaluates a filter group against tracked values. A group is {"filter_operator": "and"|"or",
 * "filters": [...]}; each filter is {"name", "operator", "value"} with an optional "negate", and
 * may itself be a group.
 */
object FilterEvaluator {

    @JvmStatic
    fun evaluate(sdkInstance: SdkInstance, filterGroup: JSONObject, data: JSONObject): Boolean {
        val result = evaluateNode(filterGroup, data)
        sdkInstance.logger.log(4) { "FilterEvaluator evaluate() : $filterGroup on $data -> $result" }
        return result
    }

    private fun evaluateNode(node: JSONObject, data: JSONObject): Boolean {
        if (node.has("filter_operator")) {
            val filters = node.optJSONArray("filters") ?: JSONArray()
            val results = (0 until filters.length()).map { evaluateNode(filters.getJSONObject(it), data) }
            // Any operator other than "or" acts as "and", so an empty group is true under "and"
            // and false under "or".
            return if (node.getString("filter_operator") == "or") results.any { it } else results.all { it }
        }
        val satisfied = evaluateFilter(node, data)
        return if (node.optBoolean("negate", false)) !satisfied else satisfied
    }

    private fun evaluateFilter(filter: JSONObject, data: JSONObject): Boolean {
        val name = filter.optString("name")
        // A missing field fails every operator, including exists, and negate then turns that
        // failure into true.
        if (!data.has(name)) return false
        val actual = data.get(name)
        val expected = filter.opt("value")
        return when (filter.optString("operator")) {
            "in" -> expected is JSONArray && (0 until expected.length()).any { same(actual, expected.get(it)) }
            "between" -> {
                val number = toDouble(actual) ?: return false
                val low = toDouble(expected) ?: return false
                val high = toDouble(filter.opt("value1")) ?: return false
                // Inclusive range: with value 1 and value1 5, a field of 5 passes and 5.1 fails.
                number in low..high
            }
            "greaterThan" -> compare(actual, expected)?.let { it > 0 } ?: false
            "lessThan" -> compare(actual, expected)?.let { it < 0 } ?: false
            "exists" -> true
            else -> same(actual, expected)
        }
    }

    private fun toDouble(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    /**
     * Null when either side is not numeric, so greaterThan and lessThan then fail.
     */
    private fun compare(actual: Any?, expected: Any?): Int? {
        val a = toDouble(actual) ?: return null
        val b = toDouble(expected) ?: return null
        return a.compareTo(b)
    }

    private fun same(actual: Any?, expected: Any?): Boolean {
        val a = toDouble(actual)
        val b = toDouble(expected)
        // So 3 and "3.0" match, while "abc" and "ABC" do not, because the string comparison is
        // case-sensitive.
        if (a != null && b != null) return a == b
        return actual.toString() == expected.toString()
    }
}
