package app.inapp.test

import org.json.JSONObject

/** A test campaign: its id, the push's [payload], when the test started (ms) and its tracking id. */
class TestCampaign(val campaignId: String, val payload: JSONObject, val startTime: Long, val trackingId: String)
