package inapp2

/** Follows the activity's orientation across configuration changes, for the nudges shown on it. */
class ConfigChangeHandler {

    /** The last activity seen and its orientation (kind 3: name and value). */
    val configChangeMeta = TaggedPayload(3)

    companion object {
        /** The one handler of the process, made on first use by the in-app controller. */
        @Volatile
        @JvmField
        var instance: ConfigChangeHandler? = null
    }

    constructor()

    /** kind only tells the callers' variants apart; it is not kept. */
    constructor(kind: Int)
}
