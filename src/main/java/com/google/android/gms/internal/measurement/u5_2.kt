package com.google.android.gms.internal.measurement

/** One step of a measurement future chain; kind 1 passes the value on unchanged. */
class u5_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
