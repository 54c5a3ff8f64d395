package app.logs

/** A log line about [source]; [kind] picks the text. */
class LogMessage(@JvmField val kind: Int, @JvmField val source: Any?) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            14 -> "Core_AttributeFilter isAttributeMatched() : Attribute not present in identity"
            else -> "$source"
        }
}
