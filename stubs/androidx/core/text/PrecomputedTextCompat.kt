// Stand-in for androidx.core.text.PrecomputedTextCompat (androidx.core, an AAR): text whose layout
// was measured ahead of time. Here it keeps the text as a Spannable; nothing is precomputed.
package androidx.core.text

import android.text.Spannable
import android.text.SpannableString

class PrecomputedTextCompat private constructor(private val text: Spannable) : Spannable by text {
    override fun toString(): String = text.toString()

    companion object {
        @JvmStatic
        fun create(text: CharSequence): PrecomputedTextCompat = PrecomputedTextCompat(SpannableString(text))
    }
}
