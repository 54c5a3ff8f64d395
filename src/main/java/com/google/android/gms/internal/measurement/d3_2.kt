package com.google.android.gms.internal.measurement

/** The app's side of the measurement service connection: the listener the service calls back. */
class d3_2(val listener: Any?)
