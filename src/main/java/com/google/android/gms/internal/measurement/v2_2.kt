package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [u2_2]. */
class v2_2
