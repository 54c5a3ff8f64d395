package font

import android.graphics.Typeface
import fonts.FontFamily
import fonts.FontStyle

/** Makes the platform typeface for a font family or for the default family. */
interface FontProvider {
    fun fromFamily(family: FontFamily, style: FontStyle, variableFontSearchKey: Int): Typeface

    fun fromStyle(fontStyle: FontStyle, FontSynthesis: Int): Typeface
}
