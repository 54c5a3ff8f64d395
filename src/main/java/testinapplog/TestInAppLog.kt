/*
 * Builds the preview's log line only when it is printed: kinds 14 and 16 name the handler's
 * campaign, 15 reports an empty id, and any other kind gives the error line with the campaign.
 */
package testinapplog

import testinapp.TestInAppHandler

/** The test in-app preview's log lines, picked by [kind]. */
class TestInAppLog(private val kind: Int, private val handler: TestInAppHandler) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> "InApp_8.8.1_ShowTestInApp show() : Will try to show test in-app, campaign: ${handler.campaignId}"
        15 -> "InApp_8.8.1_ShowTestInApp show() : Empty campaign id. Cannot show test in-app."
        16 -> "InApp_8.8.1_ShowTestInApp show() : Completed showing test in-app, campaign: ${handler.campaignId}"
        else -> "InApp_8.8.1_ShowTestInApp show() : Error while showing test in-app, campaign: ${handler.campaignId}"
    }
}
