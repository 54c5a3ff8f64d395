/*
 * Holds the fixed log line of the token-registration retry, built only when a logger calls invoke.
 */
package app.push.tasks

/**
 * Log messages of the startup jobs.
 */
fun interface StartupLogMessage : () -> String {

    override fun invoke(): String

    companion object {

        @JvmField
        val TOKEN_REFRESH = StartupLogMessage {
            "FCM_7.3.0_TokenRegistrationHandler run() : Retrying token registration"
        }
    }
}
