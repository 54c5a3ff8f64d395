package app.logs

/** A log line of the attribute filter's match about [source]: 5 the identity it reads, 6 the result. */
class AttributeFilterLogMessage(@JvmField val kind: Int, @JvmField val source: Any?, @JvmField val value: Any?) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            5 -> "Core_AttributeFilter isAttributeMatched() : identity = $value"
            6 -> "Core_AttributeFilter isAttributeMatched() : isMatched = ${(value as? kotlin.jvm.internal.E_2)?.d ?: value}"
            else -> "$source"
        }
}
