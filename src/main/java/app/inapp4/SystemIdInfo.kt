package app.inapp4

/** A work request's id and the generation of it that is meant. */
data class WorkGenerationalId(val workSpecId: String?, val generation: Int)

/** The system id (such as a job id) given to one generation of a work request. */
data class SystemIdInfo(val workSpecId: String?, val generation: Int, val systemId: Int)
