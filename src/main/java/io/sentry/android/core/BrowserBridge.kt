package io.sentry.android.core

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

/** The JS interface of [view]: a message the page posts is handled on the view's thread with the page's URL. */
class BrowserBridge(@JvmField val view: MessageWebView) {
    @JavascriptInterface
    fun postMessage(message: String) {
        view.post(V_2(28, this, message))
    }

    /** A web view that handles the messages its page posts. */
    abstract class MessageWebView(context: Context) : WebView(context) {
        abstract fun handleMessage(message: String, url: String?)
    }
}
