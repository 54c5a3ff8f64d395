package repository

/** The in-app repository's log lines, picked by [kind]. */
class RepositoryLogMessage(private val repository: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        21 -> "InApp_8.8.1_LocalRepositoryImpl getPushPermissionRequestCount() : "
        else -> "InApp_8.8.1_LocalRepositoryImpl : "
    }
}
