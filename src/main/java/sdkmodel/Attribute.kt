package sdkmodel

/** A user or device attribute: its [name], [value] and [kind]. */
data class Attribute(val name: String, val value: Any?, val kind: AttributeKind)
