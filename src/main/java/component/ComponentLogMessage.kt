package component

/** A log line of an SDK component; the component is not used in the text. */
class ComponentLogMessage(private val component: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        14 -> "Core_CoreController onAppOpen() : starting core module"
        else -> "Core_CoreController : "
    }
}
