package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [j1_2]. */
class k1_2
