package testinapp

import org.json.JSONArray

/** Test in-app events waiting to be sent together, under one batch id. */
class InAppBatch(val batchId: String, val events: JSONArray) {
    override fun toString(): String = "InAppBatch(batchId='$batchId', events=$events)"
}
