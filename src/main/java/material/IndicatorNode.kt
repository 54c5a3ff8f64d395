package material

import app.adapter.AnimatedValue

/** A navigation indicator's draw node; [colorAnimation] animates its colour, null until it starts. */
class IndicatorNode {
    @JvmField
    var colorAnimation: AnimatedValue? = null
}
