package jobs

/**
 * Runs jobs by id. The running requests and [listeners] are guarded by [lock].
 */
class JobScheduler {
    val lock = Any()
    private val running = HashMap<Int, JobRequest>()

    /** Told of each finished run, under [lock]. */
    val listeners: MutableList<JobListener> = ArrayList()

    /** Records [request] as running under its spec's id, replacing an older one. */
    fun startJob(request: JobRequest) {
        synchronized(lock) { running[request.spec.id] = request }
    }

    fun getRunningJob(id: Int): JobRequest? = synchronized(lock) { running[id] }

    fun removeJob(id: Int) {
        synchronized(lock) { running.remove(id) }
    }

    companion object {
        const val TAG = "JobScheduler"
    }
}
