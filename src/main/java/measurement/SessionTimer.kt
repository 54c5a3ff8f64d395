package measurement

/** A timeout that fires at most once per scheduling; [scheduledTime] is 0 when unscheduled. */
abstract class SessionTimer {
    @JvmField
    var scheduledTime: Long = 0L

    abstract fun onTimeout()
}
