package R0

/** The node that ends every layout node's modifier chain. */
class w0_2 : s0.q_2()
