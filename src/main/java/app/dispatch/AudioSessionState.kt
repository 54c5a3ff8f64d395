package app.dispatch

import media.EventQueue

/**
 * A player's audio session id: [sessionId] is set on the playback thread as soon as the id is
 * generated, and [foregroundId] once [queue] (the app thread) has been told of it.
 */
class AudioSessionState(@JvmField val queue: EventQueue) {
    @Volatile
    @JvmField
    var sessionId = 0

    @Volatile
    @JvmField
    var foregroundId = 0
}
