package com.google.android.gms.internal.measurement

/** The measurement futures' step table: [b] holds the ChainTable of steps already taken, by index. */
class o6_2(@JvmField var b: Any?)
