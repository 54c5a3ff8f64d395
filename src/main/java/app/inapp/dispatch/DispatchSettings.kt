package app.inapp.dispatch

import com.google.android.gms.internal.measurement.i1_2

/** Reading [items] makes sure the measurement flags exist before one is read. */
object DispatchSettings {
    @JvmField
    val items: i1_2 = i1_2.a

    /** [items], under the name other callers use. */
    @JvmField
    val list: i1_2 = items
}
