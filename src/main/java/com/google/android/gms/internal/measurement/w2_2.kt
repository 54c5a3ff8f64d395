package com.google.android.gms.internal.measurement

/** Boolean flags of the [v2_2] group. */
object w2_2 {
    @JvmField
    val a = MeasurementFlag("w2_2.a", false)
}
