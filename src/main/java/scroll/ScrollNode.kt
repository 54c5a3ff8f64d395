package scroll

import kotlinx.coroutines.CoroutineScope

/** A scrollable node: [scrollBy] scrolls it in its [scope]. */
class ScrollNode(private val scope: CoroutineScope, val scrollBy: suspend (Float, Float) -> Unit) {
    fun coroutineScope(): CoroutineScope = scope
}
