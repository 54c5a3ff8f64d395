package scroll

import async.SuspendTask
import kotlinx.coroutines.CoroutineScope

/** Scrolls [node] by ([deltaX], [deltaY]); the continuation argument is unused. */
class ScrollByTask(val node: ScrollNode, val deltaX: Float, val deltaY: Float, continuation: Any?) : SuspendTask {
    override suspend fun invoke(scope: CoroutineScope) {
        node.scrollBy(deltaX, deltaY)
    }
}
