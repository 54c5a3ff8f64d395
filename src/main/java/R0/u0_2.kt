package R0

import Z0.x_2

/** A modifier node that adds semantics: [T] writes them to a configuration. */
interface u0_2 {
    /** Whether the semantics of the nodes below are merged into this node's. */
    fun F(): Boolean

    /** Whether the semantics of the nodes below are cleared. */
    fun t0(): Boolean

    fun T(receiver: x_2)
}
