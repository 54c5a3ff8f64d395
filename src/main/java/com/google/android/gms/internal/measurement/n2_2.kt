package com.google.android.gms.internal.measurement

/** Supplies the sampling flag set: [e] the shared supplier, whose [d] holds it. */
class n2_2 {
    /** Memoizes the flag set: [d] is the set. */
    class Holder(@JvmField val d: Any)

    @JvmField
    val d = Holder(o2_2())

    companion object {
        @JvmField
        val e = n2_2()
    }
}
