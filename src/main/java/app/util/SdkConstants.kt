package app.util

object SdkConstants {
    /** Whether the app's process is in the foreground; AppForegroundObserver keeps it. */
    @JvmStatic
    @Volatile
    var isInForeground = false

    /** Whether new requests are authenticated unless their builder says otherwise. */
    @JvmStatic
    var authenticateRequests = false

    /** Whether the app is active (in the foreground), so modules may start their work now. */
    @JvmStatic
    val isActive: Boolean
        get() = isInForeground
}
