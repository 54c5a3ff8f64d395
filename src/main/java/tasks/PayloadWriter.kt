package tasks

import com.google.android.gms.tasks.Task

/** Continues a task with its [value]: here, what to do with cached crash reports. */
interface PayloadWriter {
    fun sendCachedCrashReports(value: Any?): Task<*>
}
