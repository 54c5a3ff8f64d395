package P0

import x.F_2

/** The slot ids a subcomposition keeps for reuse, in [e]. */
class t0_2 {
    @JvmField
    val e = F_2()

    fun remove(slotId: Any?): Boolean = e.remove(slotId)
}
