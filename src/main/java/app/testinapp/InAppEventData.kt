package app.testinapp

import device.DeviceInfo

/** An in-app event recorded during a test session: its name and where the user was. */
data class InAppEventData(val eventName: String, val sdkUserInfo: DeviceInfo)
