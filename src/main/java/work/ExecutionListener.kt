package work

import app.workcore.WorkSpecId

/** Hears that the work [id] has run; [needsReschedule] when it must run again. */
fun interface ExecutionListener {
    fun onExecuted(id: WorkSpecId, needsReschedule: Boolean)
}
