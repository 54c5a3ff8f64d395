package sdkcore

/** What a call to the SDK's servers came back with. */
sealed class ConfigResult

/** The call failed; [error] says how. */
class ConfigFailure(val error: Any?) : ConfigResult()

/** The call succeeded with [data]. */
class ConfigSuccess<T>(val data: T) : ConfigResult()
