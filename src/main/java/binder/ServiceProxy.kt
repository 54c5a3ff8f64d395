package binder

import android.os.IBinder
import android.os.Parcel

/** The client side of a remote binder interface named [descriptor]. */
open class ServiceProxy(val remote: IBinder, val descriptor: String) {
    /** Sends [parcel] as call [code] without waiting, then recycles it. */
    fun transactOneway(parcel: Parcel, code: Int) {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }
}
