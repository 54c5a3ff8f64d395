/*
 * Registers one Boolean flag, off by default.
 */
package com.google.android.gms.internal.measurement

/** The client-side sampling flag. */
class p2_2 {
    companion object {
        /**
         * Any later U1_2.a call with index 8 returns this same flag.
         */
        @JvmField
        val a: MeasurementFlag = U1_2.a.a(8, "measurement.client.sessions.enable_client_side_sampling", false)
    }
}
