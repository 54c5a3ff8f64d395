package binder

import android.os.IBinder
import android.os.Parcel

/** The client side of a remote binder interface named [descriptor]. */
open class ServiceProxy(val remote: IBinder, val descriptor: String) : BinderProxy {
    /** Sends [parcel] as call [code] without waiting, then recycles it. */
    fun transactOneway(parcel: Parcel, code: Int) {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }

    override fun obtainData(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    override fun transact(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
            return reply
        } catch (e: Throwable) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
    }
}
