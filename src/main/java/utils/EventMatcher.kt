package utils

import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkInstance

/** Matches a tracked event's attributes against a trigger campaign's attribute filter. */
object EventMatcher {
    /**
     * Every key of [filter] must be in [attributes] with an equal value; a JSON array in the
     * filter matches when it holds the event's value. Numbers compare by value, so 1 matches 1.0.
     */
    @JvmStatic
    fun matches(sdkInstance: SdkInstance, filter: JSONObject, attributes: JSONObject): Boolean {
        val keys = filter.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!attributes.has(key)) return false
            val expected = filter.get(key)
            val actual = attributes.get(key)
            val matched = if (expected is JSONArray) {
                (0 until expected.length()).any { same(expected.get(it), actual) }
            } else {
                same(expected, actual)
            }
            if (!matched) return false
        }
        return true
    }

    private fun same(expected: Any?, actual: Any?): Boolean =
        if (expected is Number && actual is Number) expected.toDouble() == actual.toDouble() else expected == actual
}
