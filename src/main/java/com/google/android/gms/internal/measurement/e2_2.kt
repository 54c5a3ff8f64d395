package com.google.android.gms.internal.measurement

/** Holds the supplier of the [f2_2] flag group; [e] is the shared one. */
class e2_2 {
    @JvmField
    val d = FlagSupplier(f2_2())

    companion object {
        @JvmField
        val e = e2_2()
    }
}
