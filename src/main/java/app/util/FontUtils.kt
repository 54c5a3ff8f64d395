package app.util

import android.graphics.Typeface
import fonts.FontStyle

/** Maps a weight and a variant to Android's typeface styles. */
object FontUtils {
    /** Bold from weight 600; [variant] 1 is italic. */
    @JvmStatic
    fun toAndroidStyle(style: FontStyle, variant: Int): Int {
        val bold = style.weight >= 600
        val italic = variant == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}
