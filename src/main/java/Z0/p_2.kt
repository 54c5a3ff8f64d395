package Z0

import android.graphics.Rect

/** A semantics node [a] with its bounds in the host view, clipped to what is shown ([b]). */
class p_2(@JvmField val a: o_2, @JvmField val b: Rect) {
    /** [a], under the name the translation responses read it by. */
    val viewDataHolder: o_2
        get() = a
}
