package stats

import org.json.JSONObject

/** The in-app delivery stats uploaded in one request. */
class StatsBody(val content: JSONObject) {
    override fun toString(): String = "StatsBody(content=$content)"
}
