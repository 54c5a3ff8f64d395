package remoteconfig

/** Log lines of the remote-config loader [owner]; [kind] picks the text. */
class RemoteConfigLogMessage(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "Core_RemoteConfigLoader loadConfig() : Loading config from storage"
        else -> "Core_RemoteConfigLoader loadConfig() : failed, using the default config"
    }
}
