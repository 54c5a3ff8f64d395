package com.google.android.gms.internal.measurement

/** Supplies the attribution flag set; reading it makes sure the flags exist. */
class V1_2 {
    fun get(): i1_2 = X1.a

    companion object {
        @JvmField
        val e = V1_2()

        /** Makes sure the attribution flags exist; gives them. */
        @JvmStatic
        fun a(): i1_2 = e.get()
    }
}
