package com.google.android.gms.internal.measurement

/** The attribution flags, kept apart from the upload flags of [i1_2.a]. */
class X1 {
    companion object {
        @JvmField
        val a = i1_2()
    }
}
