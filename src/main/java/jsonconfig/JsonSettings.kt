package jsonconfig

/** How JSON is read: whether unknown keys are skipped and malformed input tolerated. */
class JsonSettings(val ignoreUnknownKeys: Boolean, val isLenient: Boolean) {
    companion object {
        /** Strict: unknown keys and malformed input fail. */
        @JvmField
        val DEFAULT = JsonSettings(ignoreUnknownKeys = false, isLenient = false)
    }
}
