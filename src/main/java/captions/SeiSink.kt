package captions

import util.ParsableBytes

/** Takes the SEI messages of a video stream, with their presentation time. */
interface SeiSink {
    fun consume(timeUs: Long, data: ParsableBytes)
}
