package L0

import R0.n_2
import s0.q_2

/** A pointer input modifier node that hands its work to the nodes it delegates to. */
open class d_2 : n_2() {
    /** Delegates to [node]: it goes first among the delegates, and its kinds become this node's too. */
    fun d(node: q_2) {
        node.x_3 = r0
        r0 = node
        i = i or node.i
    }
}
