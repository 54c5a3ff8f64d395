package jobs

/** Told when a job run ends and whether it asked to be run again. */
fun interface JobListener {
    fun onExecuted(key: JobKey, reschedule: Boolean)
}
