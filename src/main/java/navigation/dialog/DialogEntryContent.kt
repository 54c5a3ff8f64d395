/*
 * Wraps a destination's content as a two-argument lambda that first casts its arguments to a
 * composer and an int of flags.
 */
package navigation.dialog

import androidx.compose.runtime.t_2
import navigation.BackStackEntry

/** A dialog's content: [destination]'s content composed for [entry]. */
class DialogEntryContent(val kind: Int, val destination: DialogDestination, val entry: BackStackEntry) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as t_2
        val flags = (p2 as Number).toInt()
        // With flags 2, the second argument is false; when P returns true the content is composed,
        // otherwise S is called.
        if (composer.P(flags and 1, (flags and 3) != 2)) {
            destination.content(entry, composer, 0)
        } else {
            composer.S()
        }
        return Unit
    }
}
