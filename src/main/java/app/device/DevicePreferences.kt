package app.device

/** What the user chose for the device: whether data tracking and push are opted out. */
class DevicePreferences(val isDataTrackingOptedOut: Boolean, val isPushOptedOut: Boolean = false) {
    override fun toString(): String =
        "DevicePreferences(isDataTrackingOptedOut=$isDataTrackingOptedOut, isPushOptedOut=$isPushOptedOut)"
}
