package inapp2

import sdk.SdkInstance

/** Logged when the environment check starts, with the instance's id. */
class EnvironmentStartLogMessage(private val handler: Any?, private val sdkInstance: SdkInstance) : () -> Any {
    override fun invoke(): Any =
        "Core_EnvironmentHandler handleEnvironmentChange() : instance: ${sdkInstance.instanceMeta.instanceId}"
}
