package sdkconfig

import display.DisplaySettings

/**
 * The settings an SDK instance is initialised with, for the workspace [appId].
 */
class SdkComponentHolder(val appId: String) {
    val displaySettings = DisplaySettings()
    val push = PushConfig()
    val environmentConfig = EnvironmentConfig()

    /** The workspace id, under the name the in-app controller passes it by. */
    val sdkKey: String
        get() = appId
}
