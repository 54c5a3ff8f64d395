/*
 * Supplies log message text as a lazily invoked Function0<String>, chosen by the integer type. The
 * companion's three shared instances carry types 0, 1 and 2, and invoke matches against their type
 * fields, so any type other than 0 or 1 gets the not-initialised message.
 */
package core.integration

class IntegrationMetaLogger(
    val type: Int
) : Function0<String> {

    override fun invoke(): String {
        return when (type) {
            SET_INTEGRATION_META.type -> {
                "Core_MoEIntegrationHelper setIntegrationMeta(): "
            }
            SET_INTEGRATION_META_SPACED.type -> {
                "Core_MoEIntegrationHelper setIntegrationMeta() : "
            }
            else -> {
                "Core_MoEIntegrationHelper addIntegrationMeta(): Instance not initialised."
            }
        }
    }

    companion object {

        @JvmField
        val SET_INTEGRATION_META = IntegrationMetaLogger(0)

        @JvmField
        val SET_INTEGRATION_META_SPACED = IntegrationMetaLogger(1)

        @JvmField
        val ADD_INTEGRATION_META = IntegrationMetaLogger(2)
    }
}
