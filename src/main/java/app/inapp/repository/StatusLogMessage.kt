package app.inapp.repository

/** Log messages of the in-app repository [repository] about campaign status; [kind] says which. */
class StatusLogMessage(private val repository: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "InApp_8.8.1_LocalRepositoryImpl updateStatusToInactive() : "
        else -> "InApp_8.8.1_LocalRepositoryImpl : "
    }
}
