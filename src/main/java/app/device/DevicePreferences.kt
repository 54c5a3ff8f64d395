package app.device

/** What the user chose for the device: whether data tracking is opted out. */
class DevicePreferences(val isDataTrackingOptedOut: Boolean)
