package sdkconfig

import display.DisplaySettings

/**
 * The settings an SDK instance is initialised with, for the workspace [appId].
 */
class SdkComponentHolder(val appId: String) {
    val displaySettings = DisplaySettings()
    val push = PushConfig()

    /** Whether stored data is encrypted; off unless set. */
    var storageSecurityConfig = security.StorageSecurityConfig(security.StorageEncryptionConfig(false))

    /** The instance's own log settings. */
    var logConfig = logconfig.LogConfig()

    /** What user data the instance may track. */
    var trackingConfig = TrackingConfig()
}
