package media

/** Media data that could not be parsed. */
class MediaParseException(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        fun fromCause(cause: Throwable?, message: String?): MediaParseException = MediaParseException(message, cause)

        /** For malformed data found without an underlying failure. */
        @JvmStatic
        fun fromMessage(message: String?): MediaParseException = MediaParseException(message, null)
    }
}
