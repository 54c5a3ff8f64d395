package metadata

/** Tidies values before they are kept. */
object StringSanitizer {
    /** [value] trimmed and cut to [maxLength] characters; null stays null. */
    @JvmStatic
    fun sanitize(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}
