package flow

import kotlin.coroutines.CoroutineContext

/** A collector that checks emissions come from the context it collects in. */
class CheckedCollector(val collectContext: ContextView) {
    /** A coroutine context's elements by key. */
    class ContextView(val context: CoroutineContext) {
        fun lookup(key: CoroutineContext.Key<*>): CoroutineContext.Element? = context[key]
    }
}
