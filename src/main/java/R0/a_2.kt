package R0

import androidx.compose.ui.node.NodeCoordinator

/**
 * A node that owns alignment lines (obfuscated name): [L] whether it is placed, [a] its lines,
 * [K] lays its children out, [f] its inner coordinator.
 */
interface a_2 {
    fun L(): Boolean

    fun a(): G_2

    fun K()

    fun f(): NodeCoordinator
}
