package app.events

/** How a user attribute's value is read: as it is, as a timestamp text, or as a location. */
enum class AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION,
}
