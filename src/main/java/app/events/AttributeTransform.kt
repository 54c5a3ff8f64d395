package app.events

import java.util.Date
import org.json.JSONObject

/** [attributes] as trigger evaluation compares them: a copy with dates as epoch milliseconds. */
fun transformAttributes(attributes: JSONObject): JSONObject {
    val transformed = JSONObject()
    for (key in attributes.keys()) {
        val value = attributes.get(key)
        transformed.put(key, if (value is Date) value.time else value)
    }
    return transformed
}
