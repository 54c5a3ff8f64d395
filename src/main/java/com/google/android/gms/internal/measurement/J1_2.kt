package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [I1_2]. */
class J1_2
