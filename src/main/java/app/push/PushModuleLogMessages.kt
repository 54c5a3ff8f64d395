package app.push

/** The failure of a push module's app-open call: logged with the error under the app-open text. */
internal val PushModuleLogMessage.Companion.APP_OPEN_FAILED: PushModuleLogMessage
    get() = PushModuleLogMessage.APP_OPEN
