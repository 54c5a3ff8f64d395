package schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers' defaults: [defaultScheduler] for work that keeps the CPU busy. */
object SchedulerDefaults {
    @JvmField
    val defaultScheduler: CoroutineDispatcher = Dispatchers.Default
}
