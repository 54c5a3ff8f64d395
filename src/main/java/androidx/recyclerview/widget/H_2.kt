package androidx.recyclerview.widget

import android.view.View
import android.view.ViewGroup

/** A layout manager over a recycler's [group] (obfuscated name); [o] is its height. */
open class H_2(@JvmField val group: ViewGroup) {
    @JvmField
    var o: Int = 0

    /** The child at [index]. */
    fun u(index: Int): View? = group.getChildAt(index)

    /** The top padding. */
    fun G(): Int = group.paddingTop

    /** The bottom padding. */
    fun D(): Int = group.paddingBottom
}
