/*
 * Gives the application lifecycle handler's log lines: invoke maps kind to a fixed text, and
 * holder is never read.
 */
package messages

/** The application lifecycle handler's log lines; [kind] picks the text. */
class HolderLogMessage(@JvmField val holder: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Kinds 0 and 8 to 12 have their own texts; any other kind, such as 5, falls back to the bare
     * class tag.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> "Core_ApplicationLifecycleHandler notifyAppOpenListeners() : "
            8 -> "Core_ApplicationLifecycleHandler trackNotificationPermissionIfRequired() : "
            9 -> "Core_ApplicationLifecycleHandler trackNotificationPermissionIfRequired() : tracking permission state"
            // Gives the same text as kind 8.
            10 -> "Core_ApplicationLifecycleHandler trackNotificationPermissionIfRequired() : "
            11 -> "Core_ApplicationLifecycleHandler trackAdvertisingId() : "
            12 -> "Core_ApplicationLifecycleHandler handleAppOpenState() : device state is not valid, registering"
            else -> "Core_ApplicationLifecycleHandler"
        }
}
