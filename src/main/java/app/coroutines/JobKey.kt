package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** The key under which a coroutine context holds its job. */
object JobKey {
    @JvmField
    val INSTANCE: CoroutineContext.Key<Job> = Job.Key

    /** [INSTANCE], under the name the mutator reads it by. */
    @JvmField
    val KEY: CoroutineContext.Key<Job> = Job.Key
}
