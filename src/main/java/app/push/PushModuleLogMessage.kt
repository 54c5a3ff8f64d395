/*
 * Fixed log texts for the push manager, each created once in the companion and reused. Three
 * report that a push handler module is missing, and one marks the app opening.
 */
package app.push

/**
 * Log messages of the push manager.
 */
internal fun interface PushModuleLogMessage : () -> String {

    override fun invoke(): String

    companion object {

        internal val BASE_HANDLER_MISSING = PushModuleLogMessage {
            "Core_PushManager loadBaseHandler() : PushBase module not found."
        }

        internal val FCM_HANDLER_MISSING = PushModuleLogMessage {
            "Core_PushManager loadFcmHandler() : FCM module not found"
        }

        internal val PUSHKIT_HANDLER_MISSING = PushModuleLogMessage {
            "Core_PushManager loadPushKitHandler() : PushKit module not present."
        }

        internal val APP_OPEN = PushModuleLogMessage {
            "Core_PushManager onAppOpen() : "
        }
    }
}
