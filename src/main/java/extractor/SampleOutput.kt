package extractor

import util.ParsableBytes

/** Where one track's samples go: their bytes, then their timing. */
interface SampleOutput {
    /** Takes the next [length] bytes of [data] as sample data. */
    fun sampleData(data: ParsableBytes, length: Int)

    /** Ends a sample of [size] bytes, [offset] bytes before the last data given, at [timeUs]. */
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int)
}
