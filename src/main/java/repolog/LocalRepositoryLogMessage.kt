package repolog

/** The local repository's log lines; kind picks the line. */
class LocalRepositoryLogMessage(private val repository: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> "Core_LocalRepositoryImpl storeNetworkDataEncryptionKey() : "
        else -> "Core_LocalRepositoryImpl : "
    }
}
