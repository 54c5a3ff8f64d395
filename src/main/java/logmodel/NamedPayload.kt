package logmodel

/** A named value attached to a log line. */
data class NamedPayload(val name: String, val value: String)
