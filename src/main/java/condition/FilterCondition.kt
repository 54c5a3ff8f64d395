package condition

import org.json.JSONObject

/** One filter of a campaign condition: the attribute it reads and the filter as sent. */
class FilterCondition(val attribute: String, val filter: JSONObject) {
    override fun toString(): String = "FilterCondition(attribute='$attribute', filter=$filter)"
}
