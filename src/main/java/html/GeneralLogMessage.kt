package html

/** General log lines of the observer registry; kind picks the line. */
class GeneralLogMessage(private val kind: Int, private val subject: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        23 -> "Core_ObserverRegistry addObserver() : "
        else -> "Core_ObserverRegistry : "
    }
}
