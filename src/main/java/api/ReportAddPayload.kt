package api

import org.json.JSONObject

/** The body of a report-add call: the batch of tracked data and the device's query params. */
class ReportAddPayload(val batchData: JSONObject, val queryParams: JSONObject)
