package app.testinapp

import org.json.JSONObject

/** A test in-app session: the campaign under test, its attributes, when it started (ms) and the test format version. */
data class TestInAppMeta(
    val campaignId: String,
    val campaignAttributes: JSONObject,
    val timestamp: Long,
    val testInAppVersion: String,
)
