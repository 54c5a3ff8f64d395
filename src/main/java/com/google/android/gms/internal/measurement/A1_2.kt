package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [z1_2]. */
class A1_2
