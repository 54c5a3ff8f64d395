package com.google.android.gms.internal.measurement

/** Holds the supplier of the [D1_2] flag group; [e] is the shared one. */
class C1_2 {
    @JvmField
    val d = FlagSupplier(D1_2())

    companion object {
        @JvmField
        val e = C1_2()
    }
}
