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

    /**
     * Whether the app is in the foreground, under the name the FCM module reads before it
     * schedules a token retry: retries are only scheduled while the app is in use.
     */
    @JvmStatic
    val enabled: Boolean
        get() = isInForeground
}
