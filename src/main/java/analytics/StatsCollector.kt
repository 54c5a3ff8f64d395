package analytics

import mediacommon.VideoSizeInfo

/** Running playback statistics: the last video size and the decoder buffer totals. */
class StatsCollector {
    @JvmField var videoSize: VideoSizeInfo? = null

    /** Buffers the decoders dropped, over the whole playback. */
    @JvmField var droppedTotal: Long = 0L

    /** Buffers the decoders rendered, over the whole playback. */
    @JvmField var renderedTotal: Long = 0L
}
