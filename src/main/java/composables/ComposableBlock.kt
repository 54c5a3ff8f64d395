package composables

import androidx.compose.runtime.t_2

/** A composable lambda: each call composes [block] in a group keyed by [key]. */
class ComposableBlock(val key: Int, private var block: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    /** Composes with [block] from now on. */
    fun update(block: (Any?, Any?) -> Any?) {
        this.block = block
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as t_2
        composer.Y(key)
        val result = block(composer, p2)
        composer.p(false)
        return result
    }
}
