package androidx.recyclerview.widget

import android.view.View

/** What a view-bounds check asks of a layout (obfuscated name). */
interface i0_2 {
    fun getChildAt(index: Int): View?

    /** The parent's start. */
    fun j(): Int

    /** The parent's end. */
    fun p(): Int

    /** A child's start. */
    fun f(view: View): Int

    /** A child's end. */
    fun s(view: View): Int
}
