package app.inapp.model

import org.json.JSONObject

/** One stored batch of test in-app events (a row of TEST_INAPP_BATCH_DATA). */
class TestBatchEntity(val id: Long, val payload: JSONObject)
