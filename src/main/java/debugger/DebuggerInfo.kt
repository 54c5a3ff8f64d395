package debugger

/** The details the SDK debugger screen shows for an instance, and shares as text under [title]. */
data class DebuggerInfo(
    val title: String,
    val status: String,
    val logLevel: String,
    val startTime: String,
    val endTime: String,
    val timeZone: String,
    val workspaceId: String,
    val environment: String,
    val deviceId: String,
    val uniqueId: String
)
