package html

import android.app.Activity
import android.view.View
import inapp.model.CampaignPayload
import sdk.SdkInstance

/**
 * The object an HTML campaign's page reaches as "moengageInternal": it acts for the page on
 * [activity], for [payload] shown in [inAppView].
 */
class HtmlJavaScriptInterface(
    val activity: Activity,
    val payload: CampaignPayload,
    val inAppView: View?,
    val sdkInstance: SdkInstance,
)
