/*
 * Emits a decoration's content straight into the composer, adding nothing around it.
 */
package app.ui

import androidx.compose.runtime.o_2
import layout.Decoration

/** Composes a panel's content. */
object PanelContent {
    @JvmStatic
    fun show(decoration: Decoration, composer: o_2, changed: Int) {
        composer.emit(decoration.content)
    }
}
