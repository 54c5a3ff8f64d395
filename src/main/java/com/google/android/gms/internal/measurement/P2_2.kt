package com.google.android.gms.internal.measurement

/** The Play Store's install referrer service, as the measurement code calls it. */
interface P2_2
