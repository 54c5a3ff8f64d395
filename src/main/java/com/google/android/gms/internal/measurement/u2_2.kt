package com.google.android.gms.internal.measurement

/** Holds the supplier of the [v2_2] flag group; [e] is the shared one. */
class u2_2 {
    @JvmField
    val d = FlagSupplier(v2_2())

    companion object {
        @JvmField
        val e = u2_2()
    }
}
