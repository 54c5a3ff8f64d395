package com.google.android.gms.internal.measurement

/** Boolean flags of the [G1_2] group. */
object H1_2 {
    @JvmField
    val a = MeasurementFlag("H1_2.a", false)
}
