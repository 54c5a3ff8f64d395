package trackinglog

/** Log lines of the data tracker [owner] about [value]; [kind] picks the text. */
class LogMessage(val kind: Int, val owner: Any?, val value: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> "Core_DataTrackingHandler trackAppStatus() : status: $value"
        10 -> "Core_DeviceAttributeHandler trackDeviceAttribute() : Attribute: $value"
        else -> "Core_DataTrackingHandler $value"
    }
}
