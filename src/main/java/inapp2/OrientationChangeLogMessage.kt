package inapp2

import configmeta.InAppConfigMeta

/** Logs that the activity's orientation changed while the campaign of [meta] was shown. */
class OrientationChangeLogMessage(private val handler: ConfigChangeHandler, private val meta: InAppConfigMeta) : () -> Any {
    override fun invoke(): Any =
        "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : orientation changed for ${meta.campaignId}"
}
