package inapp2

/** Log texts about redrawing in-apps after a configuration change, by [kind]. */
class RedrawLogMessage(val holder: Any, val redraw: Boolean, val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_ConfigurationChangeHandler " + when (kind) {
        0 -> "onConfigurationChanged() : showing in-apps for the new configuration, redraw: $redraw"
        else -> "onConfigurationChanged() : redraw: $redraw"
    }
}
