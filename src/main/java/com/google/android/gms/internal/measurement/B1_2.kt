package com.google.android.gms.internal.measurement

/** Boolean flags of the [A1_2] group. */
object B1_2 {
    @JvmField
    val b = MeasurementFlag("B1_2.b", false)
}
