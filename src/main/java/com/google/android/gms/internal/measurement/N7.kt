package com.google.android.gms.internal.measurement

import com.google.common.base.Function

/** Adapts Kotlin functions to the Guava functions the futures take. */
object N7 {
    @JvmStatic
    fun b(step: (Any?) -> Any?): Function<Any?, Any?> = Function { step(it) }
}
