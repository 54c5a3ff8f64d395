package async

import scopes.ScopedTask

/** Reads jobs' fields. */
object JobFields {
    /** Reads a scoped task's link to its parent. */
    object ParentHandle {
        fun get(task: ScopedTask): Any? = task.parentLink
    }

    @JvmField
    val parentHandle = ParentHandle
}
