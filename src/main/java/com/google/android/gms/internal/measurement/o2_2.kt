package com.google.android.gms.internal.measurement

/** The sampling flag set; [d] its client-side sampling flag. */
class o2_2 {
    @JvmField
    val d: MeasurementFlag = p2_2.a
}
