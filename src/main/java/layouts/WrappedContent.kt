/*
 * Adapts a composable block to a two-argument function: the first argument is the composer, the
 * second the flags.
 */
package layouts

import androidx.compose.runtime.t_2
import composables.ComposableBlock

/** Composable content that composes [content] in its place. */
class WrappedContent(val content: ComposableBlock, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as t_2
        val flags = (p2 as Number).toInt()
        // Passes bit 0 of the flags and whether their low two bits differ from 2; flags 2 gives
        // P(0, false).
        if (composer.P(flags and 1, (flags and 3) != 2)) {
            content.invoke(composer, 0)
        } else {
            composer.S()
        }
        return Unit
    }
}
