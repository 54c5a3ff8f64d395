package app.media.core

import app.media.audio.TrackConfig

/** Hears what happens to the audio output. */
interface AudioEventListener {
    /** An audio track set up with [config] was released. */
    fun onAudioTrackReleased(config: TrackConfig?)
}
