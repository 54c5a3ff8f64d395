// Stands in for androidx.compose.material.ripple.RippleNode (material-ripple AAR, internal API),
// under the names R8 gave it: q0 the interaction source, E0() the callback run on detach.
package androidx.compose.material.ripple

import androidx.compose.material3.a_2
import androidx.compose.material3.b_2
import interaction.InteractionStream
import node.ModifierNode

/** A modifier node that draws ripples for the presses its interaction source reports. */
abstract class RippleNode(
    @JvmField val q0: InteractionStream,
    @JvmField val bounded: Boolean,
    @JvmField val radius: Float,
    @JvmField val color: b_2,
    @JvmField val rippleAlpha: a_2,
) : ModifierNode() {
    /** The interactions the node was told of and has not drawn yet. */
    @JvmField val pendingInteractions = ArrayList<Any?>()

    /** Runs when the node leaves its modifier chain. */
    open fun E0() {
    }
}
