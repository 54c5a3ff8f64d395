package app.subtitle

import app.bytes.CueConsumer

/** Parses the cues held in a sample's bytes and hands them to [output]. */
interface CueParser {
    fun parseMp4Cues(data: ByteArray, offset: Int, length: Int, period: ParseOptions, output: CueConsumer)
}
