package sdkconfig

/** The push settings an instance is initialised with. */
class PushConfig {
    /** When set, the SDK leaves registering the push token with its servers to the app. */
    var skipTokenRegistration = false
    val notification = NotificationConfig()

    /** The FCM module's settings. */
    val settings = FcmSettings()

    /** How long to wait, in seconds, before asking FCM for a token again after a failed request. */
    var retryDelaySeconds = 20L
}

/** The FCM module's settings. */
class FcmSettings {
    /** Whether the SDK asks FCM for the push token itself. */
    var enabled = true
}

/** How the instance shows notifications. */
class NotificationConfig {
    /** Whether a new notification is added beside the shown ones rather than replacing them. */
    var isMultipleNotificationInDrawerEnabled = false
}
