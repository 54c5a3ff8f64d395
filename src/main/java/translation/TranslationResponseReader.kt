package translation

import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse

/** Reads the parts of a view's translation response. */
object TranslationResponseReader {
    /** The response's text value ("android:text"), or null when it has none. */
    @JvmStatic
    fun getTextValue(response: ViewTranslationResponse): TranslationResponseValue? =
        if ("android:text" in response.keys) response.getValue("android:text") else null
}
