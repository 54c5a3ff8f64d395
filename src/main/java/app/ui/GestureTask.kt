package app.ui

import async.SuspendTask
import geometry.Point
import kotlinx.coroutines.CoroutineScope

/** Handles one gesture at [point] on [node]; the continuation argument is unused. */
class GestureTask(val node: GestureNode, val point: Point, continuation: Any?) : SuspendTask {
    override suspend fun invoke(scope: CoroutineScope) {
        node.onGesture(point)
    }
}
