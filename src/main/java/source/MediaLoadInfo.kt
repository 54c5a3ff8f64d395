package source

/**
 * What a media source loaded or is about to play: the kind of data and track, and the media time
 * range it covers (ms; -1 when unknown).
 */
class MediaLoadInfo(
    val dataType: Int,
    val trackType: Int,
    val mediaStartTimeMs: Long,
    val mediaEndTimeMs: Long,
)
