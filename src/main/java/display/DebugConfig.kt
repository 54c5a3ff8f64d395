package display

/**
 * Whether the SDK's debug tools are enabled for the instance.
 */
data class DebugConfig(val isEnabled: Boolean)
