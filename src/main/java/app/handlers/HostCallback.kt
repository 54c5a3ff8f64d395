package app.handlers

import app.platform.TextInputHost

/** A callback on [host]; `kind` picks the body: 6, the text input session's connections are all closed, cancels the host's pending session. */
class HostCallback(
    val kind: Int,
    val host: Any?,
) : () -> Unit {
    override fun invoke() {
        (host as TextInputHost).sessionState.pending.cancel()
    }
}
