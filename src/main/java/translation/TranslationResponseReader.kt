package translation

import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse

/** Reads the translated values out of a view's translation response. */
object TranslationResponseReader {
    /**
     * The response's translated text value, or null when it has none (getValue throws for a key
     * the response lacks).
     */
    fun getTextValue(response: ViewTranslationResponse): TranslationResponseValue? =
        if (ViewTranslationRequest.ID_TEXT in response.keys) response.getValue(ViewTranslationRequest.ID_TEXT) else null
}
