package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [k2_2]. */
class l2_2
