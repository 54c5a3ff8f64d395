/*
 * Builds log message text lazily for a PlatformAdapter: caseIndex 0 gives the payload-failure
 * prefix, and every other index gives the not-initialised push token message.
 */
package app.platform

class LogMessageSupplier(
    val owner: PlatformAdapter,
    val caseIndex: Int,
) : () -> String {
    override fun invoke(): String = when (caseIndex) {
        0 -> {
            owner.javaClass
            "FCM_7.3.0_MoEFireBaseHelper passPushPayload() : "
        }
        1 -> {
            owner.javaClass
            "FCM_7.3.0_MoEFireBaseHelper passPushToken() : Instance not initialised, cannot process further"
        }
        else -> {
            owner.javaClass
            "FCM_7.3.0_MoEFireBaseHelper passPushToken() : Instance not initialised, cannot process further"
        }
    }
}
