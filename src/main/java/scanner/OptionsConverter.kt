package scanner

/** Turns the scanner's barcode formats bitmask into the format names telemetry reports. */
object OptionsConverter {
    private val FORMATS = linkedMapOf(
        1 to "CODE_128", 2 to "CODE_39", 4 to "CODE_93", 8 to "CODABAR", 16 to "DATA_MATRIX",
        32 to "EAN_13", 64 to "EAN_8", 128 to "ITF", 256 to "QR_CODE", 512 to "UPC_A",
        1024 to "UPC_E", 2048 to "PDF417", 4096 to "AZTEC",
    )

    /** The names of the formats set in [formats]; 0 means all of them. */
    @JvmStatic
    fun convert(formats: Int): List<String> =
        if (formats == 0) listOf("ALL_FORMATS") else FORMATS.filterKeys { formats and it != 0 }.values.toList()
}
