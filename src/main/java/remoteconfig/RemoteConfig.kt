package remoteconfig

import logconfig.LogConfig

/**
 * The settings the server sends an instance: whether the app is enabled and its log settings.
 */
data class RemoteConfig(
    val isAppEnabled: Boolean = true,
    val logConfig: LogConfig = LogConfig(),
) {
    companion object {
        /** [config] with its log settings replaced. */
        @JvmStatic
        fun withLogConfig(config: RemoteConfig, logConfig: LogConfig): RemoteConfig = config.copy(logConfig = logConfig)
    }
}
