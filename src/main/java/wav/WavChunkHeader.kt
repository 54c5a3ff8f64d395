package wav

import extractor.PeekableInput
import util.ParsableBytes

/** The header of a RIFF chunk: its four-character [id] (big-endian) and payload [size]. */
class WavChunkHeader(val id: Int, val size: Long) {
    companion object {
        const val SIZE_IN_BYTES = 8

        /** Peeks the next chunk header from [input], using the first 8 bytes of [scratch]. */
        @JvmStatic
        fun peek(input: PeekableInput, scratch: ParsableBytes): WavChunkHeader {
            input.peekFully(scratch.data, 0, SIZE_IN_BYTES, false)
            scratch.setPosition(0)
            val id = scratch.readInt()
            val size = scratch.readLittleEndianUnsignedInt()
            return WavChunkHeader(id, size)
        }
    }
}
