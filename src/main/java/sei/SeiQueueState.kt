package sei

import extractor.SampleOutput

/** The caption outputs SEI messages are written to. */
class SeiQueueState(@JvmField val outputs: Array<SampleOutput>)
