package app.workcore

/** Runs work items and stops them on request. */
class Processor {
    private val running = HashMap<WorkSpecId, Int>()

    /** Guards [listeners]. */
    @JvmField
    val lock = Any()

    /** Told when a piece of work has run. */
    @JvmField
    val listeners = ArrayList<work.ExecutionListener>()

    @Synchronized
    fun startWork(id: WorkSpecId): Boolean = running.put(id, 0) == null

    /** Stops [id]; [stopReason] says why. True when it was running. */
    @Synchronized
    fun stopWork(id: WorkSpecId, stopReason: Int): Boolean = running.remove(id) != null

    @Synchronized
    fun isRunning(id: WorkSpecId): Boolean = running.containsKey(id)
}
