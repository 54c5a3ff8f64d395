package extractor

/** Maps a playback time to where reading starts; [durationUs] is the media's length in µs. */
interface SeekMap {
    val durationUs: Long

    fun isSeekable(): Boolean
}

/** A map for media that can only be read from the start. */
class UnseekableSeekMap(override val durationUs: Long) : SeekMap {
    override fun isSeekable(): Boolean = false
}
