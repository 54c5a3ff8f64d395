package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [e2_2]. */
class f2_2
