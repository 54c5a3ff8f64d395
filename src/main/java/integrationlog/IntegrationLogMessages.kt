package integrationlog

/**
 * Log texts of adding an integration to an instance, one shared instance per text.
 */
class IntegrationLogMessages(private val caseIndex: Int) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        0 -> "Core_IntegrationHelper addIntegration() : Instance not initialised."
        1 -> "Core_IntegrationHelper addIntegration() : Adding integration"
        else -> "Core_IntegrationHelper addIntegration() : "
    }

    companion object {
        @JvmField
        val INSTANCE_NOT_FOUND = IntegrationLogMessages(0)

        @JvmField
        val ADDING_INTEGRATION = IntegrationLogMessages(1)

        @JvmField
        val ADD_INTEGRATION_FAILED = IntegrationLogMessages(2)
    }
}
