package async

import kotlin.coroutines.CoroutineContext

/** The context key of a job. */
class JobKey private constructor() : CoroutineContext.Key<JobHandle> {
    companion object {
        @JvmField
        val INSTANCE = JobKey()
    }
}
