package R0

import i0.e_2
import s0.q_2

/** Helpers over modifier nodes. */
object f_2 {
    /** What [node] is placed by for the kinds in [mask]: here the node itself. */
    @JvmStatic
    fun v(node: q_2, mask: Int): Any = node

    /** The next node to visit from [stack], or null when it is empty or missing. */
    @JvmStatic
    fun f(stack: e_2<q_2>?): q_2? = stack?.pop()
}
