package device

/** What the in-app module knows of where the user is: the current screen and the app's contexts. */
data class DeviceInfo(val currentScreenName: String, val currentContexts: Set<String>)
