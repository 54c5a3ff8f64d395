package inapp2

import android.view.KeyEvent
import inapp.view.BaseInAppViewEngine

/**
 * Log text for a key event seen by the in-app view. Type 1 is the onKey message of the HTML
 * engine's back handling; any other type gives the plain key text.
 */
class KeyEventLogMessage(
    private val engine: BaseInAppViewEngine,
    private val keyCode: Int,
    private val event: KeyEvent,
    private val type: Int
) : Function0<String> {

    override fun invoke(): String {
        return when (type) {
            1 -> {
                "InApp_8.8.1_HtmlInAppViewEngine handleBackPress(): onKey() : campaign-id: ${engine.payload.campaignId}, keyCode: $keyCode, action: ${event.action}"
            }
            else -> {
                "InApp_8.8.1_HtmlInAppViewEngine onKey() : keyCode: $keyCode, action: ${event.action}"
            }
        }
    }
}
