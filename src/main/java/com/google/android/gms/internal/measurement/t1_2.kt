package com.google.android.gms.internal.measurement

/** Holds the supplier of the [u1_2] flag group; [e] is the shared one. */
class t1_2 {
    @JvmField
    val d = FlagSupplier(u1_2())

    companion object {
        @JvmField
        val e = t1_2()
    }
}
