package model

/** A value logged as extra data: its [name] and its serialized [value]. */
data class NamedPayload(val name: String, val value: String)
