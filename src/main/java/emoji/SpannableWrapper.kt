package emoji

import android.text.Spannable

/** The text emoji spans are put on. */
class SpannableWrapper(@JvmField val spannable: Spannable) {
    fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        spannable.setSpan(what, start, end, flags)
    }

    override fun toString(): String = spannable.toString()
}
