package jobs

/** What a scheduled job is: its [id] and [tag]. */
data class JobSpec(val id: Int, val tag: String)
