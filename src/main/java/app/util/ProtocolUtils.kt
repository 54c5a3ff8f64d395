/*
 * Maps protocol names to OkHttp Protocol values and packs float bits together with a flag word
 * into one Long.
 */
package app.util

import okhttp3.Protocol
import java.io.IOException

object ProtocolUtils {
    @Throws(IOException::class)
    fun parseProtocol(protocol: String): Protocol {
        // Matching is exact and case-sensitive, so HTTP/1.1 in capitals throws IOException.
        return when (protocol) {
            "http/1.0" -> Protocol.HTTP_1_0
            "http/1.1" -> Protocol.HTTP_1_1
            "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
            "h2" -> Protocol.HTTP_2
            "spdy/3.1" -> Protocol.SPDY_3
            "quic" -> Protocol.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }
    }

    fun packDouble(value: Double): Long {
        // 4294967296 is 1 shl 32, so only bit 32 is set; packInt(1) gives 0x13F800000.
        val flags = 4294967296L
        return packFloatBits(flags, value.toFloat())
    }

    fun packInt(value: Int): Long {
        val flags = 4294967296L
        return packFloatBits(flags, value.toFloat())
    }

    // Flags occupy the high 32 bits, the raw float bits the low 32 bits
    fun packFloatBits(flags: Long, value: Float): Long {
        // The mask stops a negative float's sign extension from overwriting the flag bits.
        val packed = flags or (value.toRawBits().toLong() and 0xFFFFFFFFL)
        return packed
    }
}
