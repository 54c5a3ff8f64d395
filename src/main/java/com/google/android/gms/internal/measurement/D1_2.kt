package com.google.android.gms.internal.measurement

/** One group of measurement flags, handed out by [C1_2]. */
class D1_2
