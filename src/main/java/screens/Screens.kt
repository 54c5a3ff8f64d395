/*
 * Composes a screen state by emitting it into the given composer.
 */
package screens

import androidx.compose.runtime.o_2
import model.ScreenState

/** Composes screens. */
object Screens {
    @JvmStatic
    fun show(state: ScreenState, composer: o_2, changed: Int) {
        composer.emit(state)
    }
}
