/*
 * Builds a schedule-flush log message that embeds the given time when invoked.
 */
package app.reports.sync

class ScheduleFlushLog(
    private val timeMillis: Long
) : () -> String {
    override operator fun invoke(): String {
        return "Core_ReportsManager schedulePeriodicFlushIfRequired() : Scheduling sync, time: $timeMillis"
    }
}
