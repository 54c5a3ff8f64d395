package binder

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/** Writes values the way the generated binder stubs do. */
object ParcelWriter {
    /** A null marker 0, or 1 and the value. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }
}
