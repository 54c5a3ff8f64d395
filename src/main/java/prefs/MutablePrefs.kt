package prefs

/** Preferences being edited: values by key name, set one at a time. */
class MutablePrefs {
    val values = LinkedHashMap<String, Any?>()

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }

    operator fun get(key: String): Any? = values[key]
}
