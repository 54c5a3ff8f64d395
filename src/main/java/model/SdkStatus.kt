package model

/** Whether the SDK is enabled for an instance (the app or the server can turn it off). */
data class SdkStatus(val isEnabled: Boolean)
