package extractor

/** Where a media extractor puts what it finds: its tracks and, once known, how to seek. */
interface ExtractorSink {
    fun track(id: Int, trackType: Int): TrackSink

    fun endTracks()

    fun seekMap(seekInfo: SeekInfo)
}

/** One track's output. */
interface TrackSink

/** How a stream can be seeked. */
class SeekInfo
