package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.ViewGroup

/** A recycler child's layout params: margins and the item decorations' insets [b] (obfuscated name). */
class I_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val b = Rect()
}
