package extractor

/** An audio stream's sample rate and how many samples it holds in all. */
class StreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
