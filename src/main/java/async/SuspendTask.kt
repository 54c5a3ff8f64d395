package async

import kotlinx.coroutines.CoroutineScope

/** A block run in a launched coroutine. */
interface SuspendTask {
    suspend fun invoke(scope: CoroutineScope)
}
