package tasking

/** The completion listener of a task, read and changed under [lock]; null once removed. */
class TaskListenerHolder(listener: Any?) {
    @JvmField
    val lock = Any()

    @JvmField
    var listener: Any? = listener
}
