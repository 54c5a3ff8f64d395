package androidx.compose.ui.layout

import android.graphics.Insets
import app.measure.EdgeRulers
import app.measure.InsetRulerPair
import app.nodes.RulerScope

/** The window inset rulers (obfuscated name): [b] lists them, [a] provides one set of values. */
object b_2 {
    @JvmField
    val b = listOf(
        InsetRulerPair("statusBars"),
        InsetRulerPair("navigationBars"),
        InsetRulerPair("captionBar"),
        InsetRulerPair("ime"),
        InsetRulerPair("systemGestures"),
        InsetRulerPair("mandatorySystemGestures"),
        InsetRulerPair("tappableElement"),
        InsetRulerPair("displayCutout"),
        InsetRulerPair("waterfall"),
    )

    /** Gives [rulers] the edges that [insets] leave inside a [width] by [height] node. */
    @JvmStatic
    fun a(scope: RulerScope, rulers: EdgeRulers, insets: Insets, width: Int, height: Int) {
        scope.provide(rulers.left(), insets.left)
        scope.provide(rulers.top(), insets.top)
        scope.provide(rulers.right(), width - insets.right)
        scope.provide(rulers.bottom(), height - insets.bottom)
    }
}
