/*
 * Gives the test-campaign log line from the campaign's id and test version, built only when
 * invoked.
 */
package app.inapp2

import app.inapp.test.TestCampaign

/** Logs a test campaign being processed. */
class TestCampaignLogMessage(val controller: Any?, val campaign: TestCampaign, val kind: Int) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_InAppController processTestCampaign() : campaign: ${campaign.campaignId}, version: ${campaign.testInAppVersion}"
}
