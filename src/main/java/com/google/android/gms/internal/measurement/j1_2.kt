package com.google.android.gms.internal.measurement

/** Holds the supplier of the [k1_2] flag group; [e] is the shared one. */
class j1_2 {
    @JvmField
    val d = FlagSupplier(k1_2())

    companion object {
        @JvmField
        val e = j1_2()
    }
}
