/*
 * Defers log text for the configuration-change handler, reading the handler's configChangeMeta
 * only when code 4 is invoked.
 */
package inapp2

internal class ConfigChangeLogMessage(
        private val handler: ConfigChangeHandler,
        private val type: Int
) : () -> Any {
    /**
     * Codes 0 to 4 have fixed texts, and every other code yields the exception-and-reset message.
     */
    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ConfigurationChangeHandler clearGeneralInAppFromConfigCache(): Removing General InApp From Config Cache"
        1 -> "InApp_8.8.1_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Dismiss & Re-render InApp if required"
        2 -> "InApp_8.8.1_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Orientation of Activity is changed"
        3 -> "InApp_8.8.1_ConfigurationChangeHandler clearNudgeInAppConfigCache():"
        // This branch reads name and value from handler.configChangeMeta at invoke time, so it
        // shows the meta current then, not the meta at construction.
        4 -> "InApp_8.8.1_ConfigurationChangeHandler updateActivityData() : configChangeMeta: " +
                "configChangeMeta:[${handler.configChangeMeta.name}, ${handler.configChangeMeta.value}]"
        else -> "InApp_8.8.1_ConfigurationChangeHandler updateActivityData() : exception encountered, resetting data"
    }
}
