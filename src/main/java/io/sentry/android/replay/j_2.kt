package io.sentry.android.replay

import java.io.File

/** A session replay's cache of recorded frames: each a screenshot file, when it was taken and on which screen. */
class j_2 {
    val frames = mutableListOf<Frame>()

    fun a(screenshot: File, frameTimestamp: Long, screen: String?) {
        synchronized(frames) { frames.add(Frame(screenshot, frameTimestamp, screen)) }
    }

    /** One recorded frame. */
    data class Frame(val screenshot: File, val timestamp: Long, val screen: String?)
}
