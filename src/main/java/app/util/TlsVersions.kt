/*
 * Packs two floats into one Long and maps JSSE protocol names to OkHttp TLS versions, throwing
 * IllegalArgumentException for unknown names.
 */
package app.util

import okhttp3.TlsVersion

object TlsVersions {
    fun packFloats(x: Float, y: Float): Long {
        val packedX = x.toRawBits().toLong()
        // x fills the high 32 bits; packFloats(1f, 2f) gives 0x3F80000040000000.
        return (packedX shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun parseTlsVersion(javaName: String): TlsVersion {
        return when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }
}
