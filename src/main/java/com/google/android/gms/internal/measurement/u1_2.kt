package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [t1_2]. */
class u1_2
