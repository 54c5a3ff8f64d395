package debugger

import kotlinx.serialization.Serializable

/**
 * The log settings the SDK debugger set for an instance: the [logLevel] to log at, while
 * [isEnabled], until [expiryTime] (epoch milliseconds; -1 never starts it).
 */
@Serializable
data class DebuggerConfig(val logLevel: Int, val expiryTime: Long, val isEnabled: Boolean)
