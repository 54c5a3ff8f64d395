package debugconfig

/** What asks for remote logging: the SDK debugger sets it up, a new remote config refreshes it. */
enum class RemoteLogSource {
    SDK_DEBUGGER,
    REMOTE_CONFIG,
}
