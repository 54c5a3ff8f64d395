package focus

import android.view.View
import inapp.view.BaseInAppViewEngine

/**
 * Focus listener whose meaning depends on [kind]. Kind 1 watches an in-app container, which must
 * hold focus to get key events: each change is logged, so a lost Back key can be traced. Other
 * kinds do nothing.
 */
class FocusChangeListener(
    private val kind: Int,
    private val owner: Any?
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            1 -> {
                val engine = owner as BaseInAppViewEngine
                engine.sdkInstance.logger.log {
                    "InApp_8.8.1_HtmlInAppViewEngine onFocusChange() : campaign-id: ${engine.payload.campaignId}, hasFocus: $hasFocus"
                }
            }
            else -> Unit
        }
    }
}
