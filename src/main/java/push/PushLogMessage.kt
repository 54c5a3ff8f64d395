package push

/**
 * Lazily builds the push module's log texts; [owner] is the object that logs.
 */
class PushLogMessage(val type: Int, val owner: Any?) : () -> String {
    override fun invoke(): String = when (type) {
        24 -> "PushBase_8.4.0_MoEPushHelper isFromMoEngagePlatform() : "
        else -> "PushBase_8.4.0_PushProcessor logNotificationClicked() : push service disabled, not processing the click"
    }
}
