/*
 * Builds the integration helper's register() log line, which names the integration and app id only
 * when caseIndex is 6.
 */
package messages

import model.IntegrationMeta

class IntegrationMessage(private val caseIndex: Int, private val integrationMeta: IntegrationMeta, private val appId: String) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        6 -> "Core_IntegrationHelper register() : Registering integration $integrationMeta for appId: $appId"
        else -> "Core_IntegrationHelper register() : "
    }
}
