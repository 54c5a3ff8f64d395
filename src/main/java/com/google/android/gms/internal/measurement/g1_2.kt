package com.google.android.gms.internal.measurement

/** Supplies the measurement flag set; reading it makes sure the flags exist. */
class g1_2 {
    fun get(): i1_2 = i1_2.a

    companion object {
        @JvmField
        val e = g1_2()

        /** The shared supplier, under the name other callers use. */
        @JvmField
        val instance = e
    }
}
