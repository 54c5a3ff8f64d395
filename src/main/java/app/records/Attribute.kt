package app.records

/** A stored user attribute: [dataType] names how [value] is to be read back. */
data class Attribute(val name: String, val value: String, val lastTrackedTime: Long, val dataType: String)
