package com.google.android.gms.internal.measurement

/** The value a measurement future chain starts from. */
class M_2
