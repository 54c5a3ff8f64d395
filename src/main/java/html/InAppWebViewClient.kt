package html

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import defaultlog.DefaultLogger
import inapp.model.CampaignPayload

/** Follows the loading of [payload]'s page; a failed load is logged with the campaign. */
class InAppWebViewClient(private val payload: CampaignPayload) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        DefaultLogger.instance().log(1, null) {
            "InApp_8.8.1_InAppWebViewClient onReceivedError() : campaign ${payload.campaignId}: ${error.description}"
        }
    }
}
