package com.google.android.gms.internal.measurement

import android.os.Parcel
import android.os.Parcelable

/** Writes and reads a nullable Parcelable, led by a 1/0 marker for present/absent. */
object M2_2 {
    @JvmStatic
    fun b(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
