package com.google.android.gms.internal.measurement

/** Supplies the test flag set; reading it makes sure the flags exist. */
class S1_2 {
    fun get(): U1_2 = U1_2.a

    companion object {
        @JvmField
        val e = S1_2()
    }
}
