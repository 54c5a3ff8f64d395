package w2

/** MIME type helpers. */
object C_2 {
    /** [mimeType] in lower case, with the legacy names mapped to the current ones. */
    @JvmStatic
    fun m(mimeType: String?): String? {
        val lower = mimeType?.trim()?.lowercase() ?: return null
        return when (lower) {
            "audio/x-flac" -> "audio/flac"
            "audio/mp3" -> "audio/mpeg"
            "audio/x-wav" -> "audio/wav"
            else -> lower
        }
    }
}
