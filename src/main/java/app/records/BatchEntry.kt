package app.records

import org.json.JSONObject

/** A stored batch of events waiting to be sent; [id] is -1 until stored. */
data class BatchEntry(val id: Long, val data: JSONObject, val retryCount: Int, val retryReason: String)
