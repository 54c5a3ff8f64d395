package measurement

import com.google.android.gms.internal.measurement.i1_2

/** Reading [ALL] makes sure the measurement flags exist before one is read. */
object MeasurementFlags {
    @JvmField
    val ALL: i1_2 = i1_2.a
}
