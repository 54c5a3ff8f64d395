package com.google.android.gms.internal.measurement

/** Boolean flags of the [M1] group. */
object N1_2 {
    @JvmField
    val a = MeasurementFlag("N1_2.a", false)
}
