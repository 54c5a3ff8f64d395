package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [L1_2]. */
class M1
