package com.google.android.gms.internal.measurement

/** Holds the supplier of the [l2_2] flag group; [e] is the shared one. */
class k2_2 {
    @JvmField
    val d = FlagSupplier(l2_2())

    companion object {
        @JvmField
        val e = k2_2()
    }
}
