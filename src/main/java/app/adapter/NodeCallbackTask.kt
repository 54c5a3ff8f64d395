package app.adapter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs [node]'s callback in the scope it is launched in. */
class NodeCallbackTask(private val node: TreeNode, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.callback?.invoke()
    }
}
