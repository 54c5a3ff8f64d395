package jobs

/** Names a job by id and tag. */
data class JobKey(val id: Int, val tag: String)
