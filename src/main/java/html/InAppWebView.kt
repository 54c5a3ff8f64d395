package html

import android.content.Context
import android.webkit.WebView

/** The web view an HTML campaign's page is shown in. */
class InAppWebView(context: Context) : WebView(context)
