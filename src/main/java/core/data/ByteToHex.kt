package core.data

// Formats a single byte as two lowercase hex digits.
object ByteToHex : Function1<Any, CharSequence> {
    override fun invoke(b: Any): CharSequence {
        // The Number is cut to a byte first, so 255 gives "ff" and 256 gives "00".
        val s = String.format("%02x", (b as Number).toByte())
        return s
    }
}
