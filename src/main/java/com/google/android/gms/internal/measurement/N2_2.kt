package com.google.android.gms.internal.measurement

import android.os.IBinder
import binder.ServiceProxy

/** The client side of the Play Store's install referrer service. */
class N2_2(remote: IBinder) :
    ServiceProxy(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"), P2_2
