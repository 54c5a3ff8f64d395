package com.google.android.gms.internal.measurement

/** Holds the supplier of the [J1_2] flag group; [e] is the shared one. */
class I1_2 {
    @JvmField
    val d = FlagSupplier(J1_2())

    companion object {
        @JvmField
        val e = I1_2()
    }
}
