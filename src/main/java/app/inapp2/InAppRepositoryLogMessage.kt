package app.inapp2

/** The in-app repository's log lines about clearing its data, picked by [kind]. */
class InAppRepositoryLogMessage(private val kind: Int, private val repository: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> "InApp_8.8.1_InAppRepository clearData() : Clearing data"
        else -> "InApp_8.8.1_InAppRepository : "
    }
}
