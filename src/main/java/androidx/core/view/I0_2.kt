package androidx.core.view

import android.view.View
import android.view.WindowInsets
import graphics.Insets

/**
 * Window insets as seen by one view; [a] reads the insets of a type mask.
 */
class I0_2(val a: Impl) {

    /**
     * Reads the wrapped platform insets; [view] is the view they were dispatched to.
     */
    class Impl(val insets: WindowInsets, val view: View?) {
        /** The insets of [type], counted only while those bars are visible. */
        fun g(type: Int): Insets = Insets.toCompat(insets.getInsets(type))

        /** The insets of [type] whether or not those bars are visible. */
        fun h(type: Int): Insets = Insets.toCompat(insets.getInsetsIgnoringVisibility(type))
    }

    companion object {
        /** Wraps [insets] dispatched to [view]. */
        @JvmStatic
        fun h(view: View?, insets: WindowInsets): I0_2 = I0_2(Impl(WindowInsets(insets), view))
    }

    /** The system bars' bottom inset, in pixels. */
    fun a(): Int = a.g(WindowInsets.Type.systemBars()).bottom

    /** The system bars' left inset, in pixels. */
    fun b(): Int = a.g(WindowInsets.Type.systemBars()).left

    /** The system bars' right inset, in pixels. */
    fun c(): Int = a.g(WindowInsets.Type.systemBars()).right
}
