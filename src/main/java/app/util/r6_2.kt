package app.util

import N.s_2

/** Pager layout helpers. */
object r6_2 {
    /** The viewport's size less its content padding, in px. */
    @JvmStatic
    fun a(layout: s_2): Int = layout.b - layout.f - layout.d
}
