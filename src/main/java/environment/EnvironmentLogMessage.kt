package environment

/** The environment check's log lines; kind picks the line, the handler is not read. */
class EnvironmentLogMessage(private val kind: Int, private val handler: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        10 -> "Core_EnvironmentHandler handleEnvironmentChange() : no saved environment"
        11 -> "Core_EnvironmentHandler handleEnvironmentChange() : environment not changed"
        12 -> "Core_EnvironmentHandler handleEnvironmentChange() : environment changed, clearing data"
        13 -> "Core_EnvironmentHandler handleEnvironmentChange() : data cleared"
        else -> "Core_EnvironmentHandler handleEnvironmentChange() : "
    }
}
