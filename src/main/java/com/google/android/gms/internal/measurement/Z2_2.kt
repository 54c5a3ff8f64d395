package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.os.RemoteException

/** Receives the answer of a measurement call as a Bundle; null when there is none. */
interface Z2_2 {
    @Throws(RemoteException::class)
    fun w(result: Bundle?)
}
