package attributes

/** Reads attribute values sent as text. */
object AttributeValues {
    /** [text] as a Long or Double when it is a number, as a Boolean for true/false, else itself. */
    @JvmStatic
    fun fromString(text: String): Any = text.toLongOrNull() ?: text.toDoubleOrNull()
        ?: when (text) {
            "true" -> true
            "false" -> false
            else -> text
        }
}
