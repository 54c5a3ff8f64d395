package messages

/** Log lines about one or two values; kind picks the line. */
class MultiLogMessage(private val kind: Int, private val subject: Any?, private val value: Any?) : () -> Any {
    constructor(kind: Int, value: Any?) : this(kind, null, value)

    override fun invoke(): Any = when (kind) {
        10 -> "Core_EnvironmentHandler handleEnvironmentChange() : saved environment: $value"
        24 -> "Core_RemoteLogManager updateRemoteLogging() : source: $value"
        else -> "$value"
    }
}
