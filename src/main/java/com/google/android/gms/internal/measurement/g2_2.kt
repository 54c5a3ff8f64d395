package com.google.android.gms.internal.measurement

/** Boolean flags of the [f2_2] group. */
object g2_2 {
    @JvmField
    val a = MeasurementFlag("g2_2.a", false)
}
