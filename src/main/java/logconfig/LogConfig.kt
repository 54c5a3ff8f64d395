package logconfig

/**
 * Which lines an instance logs: those at [level] or more important, and only when [isEnabled].
 */
data class LogConfig(val level: Int = 3, val isEnabled: Boolean = false)
