package dispatch

import com.google.android.gms.internal.measurement.i1_2

/** Reading [flags] makes sure the measurement flags exist before one is read. */
object FlagDefaults {
    @JvmField
    val flags: i1_2 = i1_2.a
}
