package htmlview

/** The HTML in-app view's log lines; kind picks the line. */
class HtmlViewLogMessage(private val engine: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        4 -> "InApp_8.8.1_HtmlViewEngine createWebView() : "
        else -> "InApp_8.8.1_HtmlViewEngine createWebView() : failed"
    }
}
