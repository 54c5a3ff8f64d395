package provider

import com.google.android.gms.tasks.Task

/** Turns a value into a task. */
interface ProviderMarker {
    fun toTask(value: Any): Task<*>
}
