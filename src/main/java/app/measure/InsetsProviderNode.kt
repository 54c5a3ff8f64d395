package app.measure

import androidx.compose.runtime.T0
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.f0_2

/** A node that provides the window's inset rulers to what it lays out. */
class InsetsProviderNode(@JvmField val insets: Insets) {
    /**
     * [activeState] counts who reads the rulers; each of [rectStates] holds a Rect (as a state)
     * whose edges are given to the [edgeRulers] at the same index.
     */
    class Insets(
        @JvmField val activeState: T0,
        @JvmField val rectStates: MutableVector<f0_2>,
        @JvmField val edgeRulers: List<EdgeRulers>,
    )
}
