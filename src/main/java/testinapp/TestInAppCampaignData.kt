package testinapp

/** The test campaign a marketer asked to preview, from the preview link or push. */
class TestInAppCampaignData(val campaignId: String)
