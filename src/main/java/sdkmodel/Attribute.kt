package sdkmodel

/** A user or device attribute: its [name], [value] and [kind]. */
data class Attribute(val name: String, val value: Any?, val kind: AttributeKind) {
    /** [kind], under the name the attribute tasks read it by. */
    val type: AttributeKind
        get() = kind

    companion object {
        /** [attribute] with [value] in place of its own; name and kind stay. */
        @JvmStatic
        fun copyWithValue(attribute: Attribute, value: Any?): Attribute = attribute.copy(value = value)
    }
}
