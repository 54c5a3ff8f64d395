package audio

import dispatch.AudioEventDispatcher

/** Renders audio; its events go through [eventDispatcher]. */
class AudioTrackRenderer(val eventDispatcher: AudioEventDispatcher)
