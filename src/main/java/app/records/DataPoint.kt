package app.records

/** A stored event: its JSON [details] and when it happened; [id] is -1 until stored. */
data class DataPoint(val details: String, val id: Long, val time: Long)
