package sdkmodel

/** What an attribute describes. */
enum class AttributeKind {
    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE,
}
