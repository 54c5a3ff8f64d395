package codes

/** A code's format, with the [typeName] JS sees it under. */
enum class BarcodeFormat(val typeName: String) {
    CODE_128("code-128"),
    CODE_39("code-39"),
    CODE_93("code-93"),
    CODABAR("codabar"),
    DATA_MATRIX("data-matrix"),
    EAN_13("ean-13"),
    EAN_8("ean-8"),
    ITF("itf"),
    QR("qr"),
    UPC_A("upc-a"),
    UPC_E("upc-e"),
    PDF_417("pdf-417"),
    AZTEC("aztec"),
    UNKNOWN("unknown"),
}
