package extractor

import util.ParsableBytes

/** Reads the closed captions (CEA-608/708) carried in a video stream's SEI messages. */
object SeiReader {
    private const val PAYLOAD_TYPE_CC = 4
    private const val COUNTRY_CODE = 0xB5
    private const val PROVIDER_CODE_ATSC = 0x31
    private const val PROVIDER_CODE_DIRECTV = 0x2F
    private const val USER_DATA_IDENTIFIER_GA94 = 0x47413934
    private const val USER_DATA_TYPE_CODE_MPEG_CC = 0x3

    /** No presentation time known. */
    private const val TIME_UNSET = Long.MIN_VALUE + 1

    /** Marks a sample that can be decoded on its own. */
    private const val FLAG_KEY_FRAME = 1

    /**
     * Writes the caption data of each caption message in [data] to every output, as one sample at
     * [timeUs]. Other messages are skipped.
     */
    @JvmStatic
    fun consume(timeUs: Long, data: ParsableBytes, outputs: Array<SampleOutput>) {
        while (data.bytesLeft() > 1) {
            val payloadType = readNon255TerminatedValue(data)
            val payloadSize = readNon255TerminatedValue(data)
            var nextPayloadPosition = data.position + payloadSize
            if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                // The message runs past the end: skip what is left.
                nextPayloadPosition = data.limit()
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                val countryCode = data.readUnsignedByte()
                val providerCode = data.readUnsignedShort()
                var userIdentifier = 0
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = data.readInt()
                }
                val userDataTypeCode = data.readUnsignedByte()
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    data.skipBytes(1) // user_data_length
                }
                var supported = countryCode == COUNTRY_CODE &&
                    (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV) &&
                    userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC
                if (providerCode == PROVIDER_CODE_ATSC) {
                    supported = supported && userIdentifier == USER_DATA_IDENTIFIER_GA94
                }
                if (supported) {
                    consumeCcData(timeUs, data, outputs)
                }
            }
            data.setPosition(nextPayloadPosition)
        }
    }

    private fun consumeCcData(timeUs: Long, data: ParsableBytes, outputs: Array<SampleOutput>) {
        val ccDataHeader = data.readUnsignedByte()
        if (ccDataHeader and 0x40 == 0) {
            return
        }
        val ccCount = ccDataHeader and 0x1F
        data.skipBytes(1) // em_data
        val sampleLength = ccCount * 3
        val sampleStart = data.position
        for (output in outputs) {
            data.setPosition(sampleStart)
            output.sampleData(data, sampleLength)
            if (timeUs != TIME_UNSET) {
                output.sampleMetadata(timeUs, FLAG_KEY_FRAME, sampleLength, 0)
            }
        }
    }

    /** A value written as 255-bytes followed by a last byte below 255; -1 if the data ends first. */
    private fun readNon255TerminatedValue(data: ParsableBytes): Int {
        var value = 0
        while (true) {
            if (data.bytesLeft() == 0) {
                return -1
            }
            val b = data.readUnsignedByte()
            value += b
            if (b != 0xFF) {
                return value
            }
        }
    }
}
