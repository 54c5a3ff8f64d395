package campaign

/**
 * The attributes of a user-attribute update, parsed from the app's JSON; [kind] and [flags] are
 * the tracking call's own markers, kept as given.
 */
class CampaignStateUpdater(val kind: Int, val flags: Byte) {
    /** Attributes by name, in the order added. */
    val parsedAttributes: MutableMap<String, Any?> = LinkedHashMap()

    /** Whether the attributes come from a debuggable build. */
    var debuggable: Boolean = true

    /** Adds [value] under [key], replacing an earlier value. */
    fun addAttribute(value: Any?, key: String): CampaignStateUpdater {
        parsedAttributes[key] = value
        return this
    }
}
