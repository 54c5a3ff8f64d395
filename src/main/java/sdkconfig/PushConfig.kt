package sdkconfig

/** The push settings an instance is initialised with. */
class PushConfig {
    /** When set, the SDK leaves registering the push token with its servers to the app. */
    var skipTokenRegistration = false
    val notification = NotificationConfig()
}

/** How the instance shows notifications. */
class NotificationConfig {
    /** Whether a new notification is added beside the shown ones rather than replacing them. */
    var isMultipleNotificationInDrawerEnabled = false
}
