package fonts

import android.graphics.Typeface

/** The typeface to use when no family is named. */
interface FontFallbackProvider {
    fun fallbackTypeface(style: FontStyle, variant: Int): Typeface?
}
