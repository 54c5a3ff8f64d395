package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [F1_2]. */
class G1_2
