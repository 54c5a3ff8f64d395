package typefaces

import android.graphics.Typeface
import fonts.FontFamily
import fonts.FontStyle

/** Finds the typeface of [family] at a weight; [variant] 1 is italic, 0 upright. */
interface FontFamilyResolver {
    fun resolveFamily(family: FontFamily, style: FontStyle, variant: Int): Typeface?
}
