package com.google.android.gms.internal.measurement

/** Long flags of the [k1_2] group. */
object l1 {
    @JvmField
    val a = MeasurementFlag("l1.a", 0L)
}
