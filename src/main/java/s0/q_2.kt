package s0

/**
 * A node of a layout node's modifier chain: [i] the kinds it is, [v_2] the kinds of it and every
 * node after it, [x_3] the next node, [w] the one before it; [p0] while it is attached.
 */
open class q_2 {
    @JvmField
    var i = 0

    @JvmField
    var v_2 = 0

    @JvmField
    var x_3: q_2? = null

    @JvmField
    var w: q_2? = null

    @JvmField
    var p0 = false
}
