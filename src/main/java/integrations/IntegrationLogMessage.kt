package integrations

/** The core controller's log lines about enabling and disabling the SDK; the owner is not used. */
class IntegrationLogMessage(private val owner: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "Core_CoreController disableSdk() : SDK already disabled"
        3 -> "Core_CoreController disableSdk() : "
        4 -> "Core_CoreController enableSdk() : SDK already enabled"
        5 -> "Core_CoreController enableSdk() : "
        7 -> "Core_CoreController updateInAppConfig() : "
        else -> "Core_CoreController : "
    }
}

/** Logs a disable (kind 0) or enable (kind 1) request. */
class ToggleLogMessage(private val owner: Any?, private val runAsync: Boolean, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_CoreController disableSdk() : runAsync: $runAsync"
        else -> "Core_CoreController enableSdk() : runAsync: $runAsync"
    }
}

/** Logs that data tracking opt-out cannot change while the SDK or instance is disabled. */
class NotSupportedLogMessage private constructor() : () -> String {
    override fun invoke(): String =
        "Core_CoreController setDataTrackingOptOut() : SDK or instance disabled, cannot update opt-out"

    companion object {
        @JvmField
        val instance = NotSupportedLogMessage()
    }
}
