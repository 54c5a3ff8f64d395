package pushtoken

/** Hands the push token to JS for an instance; [toolkit] is the lock its promises settle under. */
class PushTokenProvider {
    val toolkit = Any()

    /** The tokens resolved, by instance id. */
    val resolvedTokens: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

    /** The last rejection's code and message. */
    @Volatile
    var lastRejection: String? = null
}
