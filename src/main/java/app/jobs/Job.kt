package app.jobs

/**
 * A handler's jobTags holds this tag until onComplete removes it.
 */
class Job(val tag: String, val isPriority: Boolean, val runnable: Runnable) : Runnable {

    /** The tag, under the name the job handlers read it by. */
    val name: String
        get() = tag

    /** Runs the job's work, so a task handler can take the job itself. */
    override fun run() = runnable.run()
}
