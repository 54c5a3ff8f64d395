package app.util

import app.filters.AttributeDataType
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/** The type an attribute [value] is stored as. */
fun getValueType(value: Any?): AttributeDataType = when (value) {
    is String -> AttributeDataType.STRING
    is Boolean -> AttributeDataType.BOOLEAN
    is Number -> AttributeDataType.NUMERIC
    is Date -> AttributeDataType.DATETIME
    is JSONArray, is Collection<*>, is Array<*> -> AttributeDataType.ARRAY
    else -> AttributeDataType.OBJECT
}

/** A session's [source] as JSON, or null when there is none. */
fun sourceToJson(source: Any?): JSONObject? =
    if (source !is Map<*, *> || source.isEmpty()) null else JSONObject(source)
