package work

import app.inapp4.WorkId

/** Hears that the work [id] has run; [needsReschedule] when it must run again. */
fun interface ExecutionListener {
    fun onExecuted(id: WorkId, needsReschedule: Boolean)
}
