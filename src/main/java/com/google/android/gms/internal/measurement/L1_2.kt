package com.google.android.gms.internal.measurement

/** Holds the supplier of the [M1] flag group; [e] is the shared one. */
class L1_2 {
    @JvmField
    val d = FlagSupplier(M1())

    companion object {
        @JvmField
        val e = L1_2()
    }
}
