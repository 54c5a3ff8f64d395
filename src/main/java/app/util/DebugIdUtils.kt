package app.util

/** Debug ids of native images. */
object DebugIdUtils {

    /**
     * The debug id (a GUID) of an ELF build id given in hex: its first 16 bytes (zero-padded), the
     * first three GUID fields read little-endian. Null when [codeId] is not hex.
     */
    fun fromCodeId(codeId: String): String? {
        if (codeId.length % 2 != 0 || codeId.any { Character.digit(it, 16) < 0 }) return null
        val bytes = ByteArray(16)
        for (i in 0 until minOf(16, codeId.length / 2)) {
            bytes[i] = codeId.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        val order = intArrayOf(3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15)
        val hex = order.joinToString("") { "%02x".format(bytes[it]) }
        return "${hex.substring(0, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}-" +
            "${hex.substring(16, 20)}-${hex.substring(20)}"
    }
}
