package com.google.android.gms.internal.measurement

/** Boolean flags of the [l2_2] group. */
object m2_2 {
    @JvmField
    val a = MeasurementFlag("m2_2.a", false)
}
