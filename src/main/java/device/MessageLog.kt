package device

import app.push.messages.MessageTracker

/** The log lines of [tracker]'s device attribute tracking; [kind] picks the line. */
class MessageLog(private val tracker: MessageTracker, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_DeviceAttributeHandler trackDeviceAttribute() : Device attribute already tracked with the same value, will not track it again."
        1 -> "Core_DeviceAttributeHandler trackDeviceAttribute() : Device attribute will be sent to the server."
        else -> "Core_DeviceAttributeHandler trackDeviceAttribute() : "
    }
}
