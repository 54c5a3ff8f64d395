package tasks

/**
 * A named unit of SDK work; [isSynchronous] says it must not run beside other such jobs.
 */
class TaskJob(val name: String, val isSynchronous: Boolean, val runnable: Runnable) : Runnable {
    override fun run() {
        runnable.run()
    }
}
