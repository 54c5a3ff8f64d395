package app.tasks

/** The cleanup run once the object it watched is gone; [kind] 2 has nothing left to free. */
class CleanupTask(val kind: Int) : Runnable {
    override fun run() {}
}
