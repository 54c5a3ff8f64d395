package app.util

import app.filters.AttributeDataType

/** The data type [value] is stored and compared as: text, a number, a boolean, a date, a list, or else an object. */
fun getValueType(value: Any?): AttributeDataType = when (value) {
    is String -> AttributeDataType.STRING
    is Number -> AttributeDataType.NUMERIC
    is Boolean -> AttributeDataType.BOOLEAN
    is java.util.Date -> AttributeDataType.DATETIME
    is Collection<*>, is Array<*>, is org.json.JSONArray -> AttributeDataType.ARRAY
    else -> AttributeDataType.OBJECT
}
