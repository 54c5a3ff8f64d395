package app.jobs

/** A log line about a value and a flag, picked by kind; the owner is not used in the text. */
class LogMessage(private val kind: Int, private val owner: Any?, private val value: Any?, private val flag: Boolean) :
    () -> String {
    override fun invoke(): String = when (kind) {
        5 -> "Core_CoreController updateSdkStatus() : status: $value, runAsync: $flag"
        else -> "LogMessage($kind) : $value $flag"
    }
}
