package activity

/** The activity lifecycle handler's log lines; kind picks the line. */
class ActivityLogMessage(private val handler: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        5 -> "Core_ActivityLifecycleHandler onStart() : "
        else -> "Core_ActivityLifecycleHandler onStart() : failed"
    }
}
