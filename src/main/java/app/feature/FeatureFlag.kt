package app.feature

/**
 * WebView features by their public name ([flagName]), with the first Android version whose
 * framework WebView has them ([minSdkVersion], -1 when only the WebView package itself can).
 */
enum class FeatureFlag(@JvmField val flagName: String, @JvmField val minSdkVersion: Int) {
    SAFE_BROWSING_ENABLE("SAFE_BROWSING_ENABLE", 26),
    FORCE_DARK("FORCE_DARK", 29),
    FORCE_DARK_STRATEGY("FORCE_DARK_STRATEGY", -1),
    ALGORITHMIC_DARKENING("ALGORITHMIC_DARKENING", 33),
    DOCUMENT_START_SCRIPT("DOCUMENT_START_SCRIPT", -1),
    WEB_MESSAGE_LISTENER("WEB_MESSAGE_LISTENER", -1);

    /**
     * Whether the installed WebView package reports the feature itself. The WebView's support
     * library glue is not in this build, so no package reports any (a stopgap).
     */
    fun isAvailable(): Boolean = false
}
