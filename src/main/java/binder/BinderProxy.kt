package binder

import android.os.Parcel

/** A remote binder interface called with a request parcel and answered with a reply parcel. */
interface BinderProxy {
    /** A request parcel that already names the interface. */
    fun obtainData(): Parcel

    /** Sends [data] as call [code] and gives the reply; [data] is recycled, the reply is the caller's. */
    fun transact(data: Parcel, code: Int): Parcel
}
