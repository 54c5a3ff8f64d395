package app.util

import kotlin.jvm.internal.i_2

/** Maps class references to Java classes. */
object ClassMapping {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> javaClassOf(kClass: i_2): Class<T> = kClass.jClass as Class<T>
}
