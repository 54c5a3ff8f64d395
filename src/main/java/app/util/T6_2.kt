package app.util

import q2.e_2
import uh.m_2

/** Puts plain values into a JSON object builder. */
object T6_2 {
    /** Puts [value], made a JSON value by e9.n5.c, under [key]; gives the element it replaced, if any. */
    @JvmStatic
    fun c(builder: e_2, key: String, value: Any?): m_2? = builder.c(key, e9.n5.c(value))
}
