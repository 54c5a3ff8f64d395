package async

import kotlin.coroutines.CoroutineContext

/** A job, as an element of a coroutine context. */
open class JobHandle : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = JobKey.INSTANCE
}
