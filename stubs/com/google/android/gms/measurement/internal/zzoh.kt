// Stands in for Google Analytics' com.google.android.gms.measurement.internal.zzoh
// (play-services-measurement AAR): a trigger URI waiting to be registered.
package com.google.android.gms.measurement.internal

class zzoh(val uri: String, val timestampMillis: Long, val source: Int) {
    /** [timestampMillis], under the name the measurement code reads. */
    @JvmField
    val e: Long = timestampMillis

    /** [source], under the name the measurement code reads. */
    @JvmField
    val i: Int = source
}
