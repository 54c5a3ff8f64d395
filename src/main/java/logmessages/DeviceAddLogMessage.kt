package logmessages

import assets.DeviceAddPayload

/** Log lines of the in-app module's app-open work, by [kind]: 12 when it starts, 13 when it failed. */
class DeviceAddLogMessage(private val kind: Int, private val payload: DeviceAddPayload) : () -> String {
    override fun invoke(): String = when (kind) {
        12 -> "InApp_8.8.1_InAppController onAppOpen() : "
        else -> "InApp_8.8.1_InAppController onAppOpen() : failed"
    }
}
