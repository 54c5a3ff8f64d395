package app.logmessages

import inappevents.ActionEvent

/** Carries out an in-app campaign's actions; TaskRunnable kind 25 has it dismiss the campaign. */
fun interface LogMessageHandler {
    fun handle(action: ActionEvent)
}
