/*
 * Builds a log line only when invoked. Kind 0 reports the in-app context cached for the instance,
 * kind 1 its configured environment, and any other kind a sync trigger naming its instance id.
 */
package inapp2

import environment.EnvironmentHandler
import inapp2.InAppModuleFactory as InAppInstanceProvider
import sdk.SdkInstance

class InstanceLogMessage(@JvmField val instance: SdkInstance, @JvmField val kind: Int) : Function0<Any> {
    /**
     * This constructor does not keep the handler, and it always gives kind 1, the environment
     * message.
     */
    constructor(handler: EnvironmentHandler, instance: SdkInstance) : this(instance, 1)

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                "InApp_8.8.1_Utils logCurrentInAppState() : InApp-Context: ${InAppInstanceProvider.cacheFor(instance).inAppContext}"
            }

            1 -> {
                "Core_EnvironmentHandler setupEnvironment() : Current Environment: ${instance.initConfig.environmentConfig.environment}"
            }

            else -> "Core_ReportsManager syncDataForAllInstances() : Triggering sync for instance: ${instance.instanceMeta.instanceId}"
        }
    }
}
