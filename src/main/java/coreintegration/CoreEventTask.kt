package coreintegration

/** Log lines of the core controller [owner]; [kind] picks the text. */
class CoreEventTask(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "Core_CoreController onAppOpen() : validating user and account state"
        else -> "Core_CoreController onAppOpen() : failed"
    }
}
