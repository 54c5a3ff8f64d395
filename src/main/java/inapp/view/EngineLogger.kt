/*
 * Supplies log text for BaseInAppViewEngine steps, chosen by types 0 to 4 and prefixed with the
 * engine's logTag. Types 0 and 1 read the campaign id, device dimensions and status bar height
 * only when invoked. Any other type gives the createWebView() message.
 */
package inapp.view

class EngineLogger(
    private val engine: BaseInAppViewEngine,
    private val type: Int
) : Function0<String> {

    override fun invoke(): String {
        return when (type) {
            0 -> {
                "${engine.logTag} createInApp() : Will try to create in-app view for campaign-id: ${engine.payload.campaignId}"
            }
            1 -> {
                "${engine.logTag} createInApp() : Device Dimensions: ${engine.deviceDimensions}, status bar height: ${engine.statusBarHeight}"
            }
            2 -> {
                "${engine.logTag} downloadAssets() : No assets to download."
            }
            3 -> {
                "${engine.logTag} downloadAssets() : Assets download failed, cannot show inapp."
            }
            4 -> {
                "${engine.logTag} setUpWebView() : will create web view."
            }
            else -> {
                "${engine.logTag} createWebView() : "
            }
        }
    }
}
