package app.inapp4

/** Identifies scheduled work by its spec id. */
data class WorkId(val workSpecId: String)
