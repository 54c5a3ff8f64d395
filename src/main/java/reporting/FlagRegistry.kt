package reporting

import java.util.concurrent.ConcurrentHashMap

/** Named on/off flags of the crash reporter. */
class FlagRegistry {
    private val flags = ConcurrentHashMap<String, Boolean>()

    fun put(name: String, value: Boolean) {
        flags[name] = value
    }
}
