package textutil

/** Text checks the attribute parsers use. */
object TextChecks {
    /** Whether [text] is empty or only whitespace. */
    @JvmStatic
    fun F(text: CharSequence): Boolean = text.isBlank()
}
