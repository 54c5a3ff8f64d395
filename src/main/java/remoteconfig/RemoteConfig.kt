package remoteconfig

import logconfig.LogConfig

/**
 * The settings the server sends an instance: whether the app is enabled, its log settings and
 * what user data it may track.
 */
data class RemoteConfig(
    val isAppEnabled: Boolean = true,
    val logConfig: LogConfig = LogConfig(),
    val moduleStatus: ModuleStatus = ModuleStatus(),
    val trackingConfig: sdkconfig.TrackingConfig = sdkconfig.TrackingConfig(),
) {
    companion object {
        /** [config] with its log settings replaced. */
        @JvmStatic
        fun withLogConfig(config: RemoteConfig, logConfig: LogConfig): RemoteConfig = config.copy(logConfig = logConfig)
    }
}

/** Which of the SDK's modules the server lets the instance use; each is on unless turned off. */
data class ModuleStatus(val isInAppEnabled: Boolean = true)
