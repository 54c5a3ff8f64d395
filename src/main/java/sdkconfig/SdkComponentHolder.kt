package sdkconfig

import display.DisplaySettings

/**
 * The settings an SDK instance is initialised with, for the workspace [appId].
 */
class SdkComponentHolder(val appId: String) {
    val displaySettings = DisplaySettings()
    val push = PushConfig()

    /** The push settings, under the name the FCM module reads them by. */
    val pushConfig: PushConfig
        get() = push
    val environmentConfig = EnvironmentConfig()

    /** The workspace id, under the name the in-app controller passes it by. */
    val sdkKey: String
        get() = appId

    /** Whether stored data is encrypted; off unless set. */
    var storageSecurityConfig = security.StorageSecurityConfig(security.StorageEncryptionConfig(false))

    /** The instance's own log settings. */
    var logConfig = logconfig.LogConfig()

    /** [logConfig], under the name the core's start sets it by. */
    var moduleConfig: logconfig.LogConfig
        get() = logConfig
        set(value) {
            logConfig = value
        }

    /** Which values user attributes may not take. */
    var attributeConfig = AttributeConfig()

    /** What user data the instance may track. */
    var trackingConfig = TrackingConfig()

    /** Whether the device's attributes are collected for registration. */
    var deviceAttributeConfig = DeviceAttributeConfig()

    /** The data center the instance's requests go to, and its address. */
    var dataCenterConfig = DataCenterConfig()

    /** How requests are sent: payload encryption and authorization. */
    val networkRequestConfig = configmodel.NetworkRequestConfig()

    /** The partner SDK the app integrates through; null when it uses this SDK directly. */
    var integrationPartner: partner.IntegrationPartner? = null

    /** [integrationPartner], under the name the merged task runnable reads it by. */
    val j: partner.IntegrationPartner?
        get() = integrationPartner
}
