/*
 * Emits the navigator into the given composer as its composed content.
 */
package app.util

import androidx.compose.runtime.o_2

/** Composes a navigator's content. */
object NavigatorContent {
    @JvmStatic
    fun show(navigator: F3.r_2, composer: o_2, changed: Int) {
        composer.emit(navigator)
    }
}
