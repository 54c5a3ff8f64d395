package inapp.model

import attributes.AttributeBuilder
import device.DeviceInfo

/**
 * One event of a test in-app session: its name, its attributes and where the user was.
 */
data class TestInAppEventTrackingData(
    val eventName: String,
    val attributes: AttributeBuilder = AttributeBuilder(20),
    val sdkUserInfo: DeviceInfo,
) {
    constructor(eventName: String, sdkUserInfo: DeviceInfo) : this(eventName, AttributeBuilder(20), sdkUserInfo)

    /** The event's id: its name. */
    val id: String
        get() = eventName
}
