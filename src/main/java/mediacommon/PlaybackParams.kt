package mediacommon

/** How fast playback runs and at what pitch. */
class PlaybackParams(@JvmField val speed: Float, @JvmField val pitch: Float)
