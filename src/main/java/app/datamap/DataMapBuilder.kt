package app.datamap

/** Builds a map of values by key; [put] takes the value first and the key second. */
class DataMapBuilder {
    val values = LinkedHashMap<String, Any?>()

    fun put(value: Any?, key: String) {
        values[key] = value
    }
}
