package app.inapp.test

/** The test campaign a push asked to show: its id and the tracking id of the test. */
class TestCampaignData(val campaignId: String, val trackingId: String)
