package statestore

/** The custom key/value attributes attached to crash reports; at most [maxAttributes]. */
class CampaignStateUpdater(private val maxAttributes: Int = 64) {
    private val attributes = LinkedHashMap<String, String>()

    /** Sets [key] to [value]; a null key throws IllegalArgumentException, a null value removes it. */
    @Synchronized
    fun setAttribute(key: String?, value: String?): Boolean {
        requireNotNull(key) { "Custom attribute key must not be null." }
        if (value == null) return attributes.remove(key) != null
        if (!attributes.containsKey(key) && attributes.size >= maxAttributes) return false
        attributes[key] = value
        return true
    }

    @Synchronized
    fun getAttributes(): Map<String, String> = LinkedHashMap(attributes)
}
