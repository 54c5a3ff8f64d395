package com.google.android.gms.internal.measurement

/** Holds the supplier of the [A1_2] flag group; [e] is the shared one. */
class z1_2 {
    @JvmField
    val d = FlagSupplier(A1_2())

    companion object {
        @JvmField
        val e = z1_2()
    }
}
