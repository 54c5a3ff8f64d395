package common

/** Process-wide switches of the SDK. */
object GlobalFlags {
    /** Whether the SDK runs in debug mode; off unless the app turns it on. */
    @JvmStatic
    @Volatile
    var isDebugMode = false
}
