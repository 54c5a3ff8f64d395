package logging

/** Fixed log lines shared by the core's tasks. */
object LogMessages {
    @JvmField
    val remoteLoggingSetupMessage: () -> Any = { "Core_RemoteLogManager setupRemoteLogging() : setting up remote logging" }

    @JvmField
    val remoteLoggingErrorMessage: () -> Any = { "Core_RemoteLogManager updateRemoteLogging() : " }
}
