package scopes

import async.JobHandle
import async.ParentLink

/** The job of a scoped coroutine, linked to its parent job. */
open class ScopedTask(@Volatile var parentLink: ParentLink?) : JobHandle()
