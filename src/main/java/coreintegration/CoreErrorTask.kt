package coreintegration

/** Error lines of the core controller [owner]; [kind] picks the text. */
class CoreErrorTask(val kind: Int, val owner: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        11 -> "Core_CoreController trackIdentifiers() : failed"
        else -> "Core_CoreController error $kind"
    }
}
