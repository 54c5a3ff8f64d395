package app.transport.callbacks

/** Hears whether an event was scheduled: null on success, else the failure. */
interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
