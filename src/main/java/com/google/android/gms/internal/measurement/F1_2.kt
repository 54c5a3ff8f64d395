package com.google.android.gms.internal.measurement

/** Holds the supplier of the [G1_2] flag group; [e] is the shared one. */
class F1_2 {
    @JvmField
    val d = FlagSupplier(G1_2())

    companion object {
        @JvmField
        val e = F1_2()
    }
}
