package picker

import androidx.compose.runtime.b_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.graphics.Color
import modifiers.BaseModifier
import modifiers.ModifierChain
import nodes.NodeSetters

/** Divider lines. */
object Dividers {
    /** The element that draws a line [thickness] dp high across the node in [color]. */
    data class Line(val thickness: Float, val color: Color)

    /**
     * A horizontal divider node. Bit 0 of [defaults] leaves out [modifier] (the empty one is used),
     * bit 1 [thickness] (1 dp is used).
     */
    fun horizontal(modifier: ModifierChain?, thickness: Float, color: Color, composer: t_2, flags: Int, defaults: Int) {
        val base = if ((defaults and 1) != 0) BaseModifier.empty else modifier!!
        val height = if ((defaults and 2) != 0) 1.0f else thickness
        composer.c0()
        if (composer.S) {
            composer.k(NodeSetters.factory)
        } else {
            composer.m0()
        }
        b_2.C(composer, androidx.compose.foundation.layout.d_2.c(base, 1.0f).then(Line(height, color)), NodeSetters.modifierSetter)
        composer.p(true)
    }
}
