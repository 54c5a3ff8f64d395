/*
 * Holds fixed log lines of the FCM token registration as lambdas, so the text is built only when a
 * logger calls invoke.
 */
package app.push.tasks

/**
 * Log messages of the FCM token registration.
 */
fun interface FcmLogMessage : () -> String {

    /**
     * This is the single abstract method, which lets each line below be written as a lambda.
     */
    override fun invoke(): String

    companion object {

        @JvmField
        val tokenResultFailedMessage = FcmLogMessage {
            "FCM_7.3.0_TokenRegistrationHandler onComplete() : Task<InstanceIdResult> failed. "
        }

        @JvmField
        val registerForPushMessage = FcmLogMessage {
            "FCM_7.3.0_TokenRegistrationHandler registerForPush() : Will try to register for push"
        }

        /**
         * The text ends after the method tag and carries no further detail.
         */
        @JvmField
        val registerForPushRetryMessage = FcmLogMessage {
            "FCM_7.3.0_TokenRegistrationHandler registerForPush() : "
        }

        @JvmField
        val scheduleRetryMessage = FcmLogMessage {
            "FCM_7.3.0_TokenRegistrationHandler scheduleTokenRegistrationRetry() : Scheduling a retry."
        }
    }
}
