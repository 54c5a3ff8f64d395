package R0

/** A modifier node that hands its work to the nodes it delegates to, [r0] the first of them. */
open class n_2 : s0.q_2() {
    @JvmField
    var r0: s0.q_2? = null
}
