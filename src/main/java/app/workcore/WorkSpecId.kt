package app.workcore

/** Identifies one generation of a work item. */
data class WorkSpecId(val workSpecId: String, val generation: Int)
