package pushlogs

/** Log lines of the push repository; [kind] selects the line. */
class RepositoryLogMessage(val repository: Any?, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        3 -> "PushBase_8.4.0_PushRepository getPermissionRequestCount() : reading the request count"
        10 -> "PushBase_8.4.0_PushRepository updatePermissionRequestCount() : updating the request count"
        else -> "PushBase_8.4.0_PushRepository"
    }
}
