package app.semantics

/** The semantics properties of one node, by key, in the order they were set. */
class PropertyStore : SemanticsReceiver {
    val values: MutableMap<DataKey, Any?> = LinkedHashMap()

    /** [values], under the name the translation dispatch reads them by. */
    val dataMap: MutableMap<DataKey, Any?>
        get() = values

    fun put(key: DataKey, value: Any?) {
        values[key] = value
    }

    override fun set(key: DataKey, value: Any?) {
        put(key, value)
    }
}
