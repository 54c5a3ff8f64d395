package io.sentry.android.replay

import java.io.File

/** A session replay's cache of recorded frames: each a screenshot file, when it was taken and on which screen. */
class j_2 {
    val frames = mutableListOf<Frame>()

    fun a(screenshot: File, frameTimestamp: Long, screen: String?) {
        synchronized(frames) { frames.add(Frame(screenshot, frameTimestamp, screen)) }
    }

    /** Values kept for the segment being recorded, by key (the replay type, ...). */
    val segmentValues = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Keeps [value] under [key] for the segment being recorded. */
    fun n(key: String, value: String) {
        segmentValues[key] = value
    }

    /** One recorded frame. */
    data class Frame(val screenshot: File, val timestamp: Long, val screen: String?)
}
