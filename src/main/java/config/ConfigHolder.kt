package config

/** The in-app settings entries shipped with the SDK, used until the stored ones are loaded. */
object ConfigDefaults {
    @JvmStatic
    val defaultEntries: Map<String, Any?> = emptyMap()
}

/** A set of settings entries with the defaults under them: [get] falls back to the defaults. */
class ConfigWrapper(val defaults: Map<String, Any?>) {
    fun get(key: String, entries: Map<String, Any?>): Any? = if (entries.containsKey(key)) entries[key] else defaults[key]
}

/** An instance's in-app settings: whether they were loaded from storage, their entries and the defaults. */
class ConfigHolder(val isLoaded: Boolean, val entries: Map<String, Any?>, val wrapper: ConfigWrapper) {
    operator fun get(key: String): Any? = wrapper.get(key, entries)
}
