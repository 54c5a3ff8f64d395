package messages

/** A log line with a [time]; [kind] 0 is the last notification-permission tracking time. */
class TimeLogMessage(@JvmField val holder: Any?, @JvmField val time: Long, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        "Core_ApplicationLifecycleHandler trackNotificationPermissionIfRequired() : last tracked time: $time"
}
